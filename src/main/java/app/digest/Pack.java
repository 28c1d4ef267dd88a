package app.digest;

/**
 * 数据打包工具类
 * <p>
 * 该类提供将不同数据类型打包为字节序列的实用方法。
 * 主要用于处理大端序（Big-Endian）数据格式转换。
 * </p>
 * <p>
 * 大端序是指多字节数据中，最高有效字节（Most Significant Byte）存储在最低地址。
 * </p>
 */
public abstract class Pack {

    /**
     * 将32位整型数据以大端序方式打包到字节数组中
     * <p>
     * 该方法将32位的整型值按照从高到低的字节顺序存储到字节数组的指定位置。
     * 这种存储方式称为大端序（Big-Endian）。
     * </p>
     *
     * @param n     要打包的32位整型值
     * @param bs    目标字节数组
     * @param off   写入数据的起始偏移量
     */
    public static void intToBigEndian(int n, byte[] bs, int off) {
        // Writes bs[off] to bs[off + 3], and the caller must leave room for them. For example,
        // 0x01020304 becomes 01 02 03 04.
        bs[off] = (byte)(n >>> 24);     // 打包最高8位
        bs[off + 1] = (byte)(n >>> 16); // 打包次高8位
        bs[off + 2] = (byte)(n >>> 8);  // 打包次低8位
        bs[off + 3] = (byte)(n);        // 打包最低8位
    }

    /**
     * 将64位长整型数据以大端序方式打包到字节数组中
     * <p>
     * 该方法将64位的长整型值按照从高到低的字节顺序存储到字节数组的指定位置。
     * </p>
     *
     * @param n     要打包的64位长整型值
     * @param bs    目标字节数组
     * @param off   写入数据的起始偏移量
     */
    public static void longToBigEndian(long n, byte[] bs, int off) {
        // The high half is written first, so the 8 bytes from off are big-endian overall. The mask
        // keeps only the low 32 bits.
        intToBigEndian((int)(n >>> 32), bs, off);            // 打包高32位
        intToBigEndian((int)(n & 0xffffffffL), bs, off + 4); // 打包低32位
    }
}
