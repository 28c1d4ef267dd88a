package app.digest;

import java.math.BigInteger;

/**
 * 大整数工具类
 * <p>
 * 该类提供了一些与大整数（BigInteger）操作相关的实用方法。
 * </p>
 * @see BigInteger
 */
public abstract class BigIntegers {
    /** 常量表示大整数零值 */
    public static final BigInteger ZERO = BigInteger.valueOf(0);
    
    /**
     * 从字节数组创建无符号大整数
     * <p>
     * 将指定范围内的字节数据转换为无符号大整数。
     * </p>
     *
     * @param bytes 包含大整数数据的字节数组
     * @param off   数据起始位置的偏移量
     * @param len   要转换的字节数
     * @return      转换后的大整数
     */
    public static BigInteger unsignedFromBytes(byte[] bytes, int off, int len) {
        // 如果需要，从指定偏移量开始复制数据
        byte[] contents;
        // The input array is reused only when the range covers all of it; otherwise only the range
        // is copied. A sign of +1 makes a leading 0xFF read as 255, not -1, and len 0 gives zero.
        if (off == 0 && len == bytes.length)
            contents = bytes;
        else {
            contents = new byte[len];
            System.arraycopy(bytes, off, contents, 0, len);
        }

        // 固定使用正号，按无符号数解析
        return new BigInteger(+1, contents);
    }
}
