package app.digest;

/**
 * 整数工具类
 * <p>
 * 该类提供了用于操作整数的位运算方法。
 * </p>
 */
public abstract class Ints {

    /**
     * 对整数进行循环左移操作
     * <p>
     * 将整数的二进制表示向左循环移动指定的位数，左侧移出的位将在右侧补齐。
     * </p>
     *
     * @param value          要移动的整数值
     * @param numberOfLeftShifts 左移的位数
     * @return               循环左移后的结果
     */
    public static int rotateLeft(int value, int numberOfLeftShifts) {
        // Java uses only the low 5 bits of an int shift count, so -n acts as 32 - n. For example,
        // 8 pairs with >>> 24, and 0 returns value unchanged.
        return (value << numberOfLeftShifts) | (value >>> -numberOfLeftShifts);
    }
}
