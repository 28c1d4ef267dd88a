/*
 * Converts between bytes and text by treating each byte as one char from 0 to 255, maps case for
 * ASCII letters only while leaving every other character untouched, and resolves the platform line
 * separator once when the class loads.
 */
package app.digest;

import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * 字符串处理工具类
 * <p>
 * 该类提供了一系列用于字符串和字节数组相互转换的实用方法，
 * 以及当前平台的换行符。
 * </p>
 */
public abstract class Strings
{
    /**
     * 将字节数组转换为字符数组
     * <p>
     * 该方法将字节数组中的每个字节转换为字符，通过与0xff进行按位与操作
     * 来确保字节值在0-255的范围内，从而正确转换为字符。
     * </p>
     *
     * @param bs 要转换的字节数组
     * @return   转换后的字符数组
     */
    public static char[] bytesToChars(byte[] bs)
    {
        char[] cs = new char[bs.length];
        for (int i = 0; i != cs.length; ++i)
        {
            // Masking with 0xff keeps negative bytes in range, so byte -1 becomes char 255 rather
            // than 65535.
            cs[i] = (char)(bs[i] & 0xff);
        }
        return cs;
    }

    /**
     * 将字节数组转换为字符串
     * <p>
     * 该方法首先将字节数组转换为字符数组，然后使用字符数组构造字符串。
     * </p>
     *
     * @param bs 要转换的字节数组
     * @return   转换后的字符串
     */
    public static String bytesToString(
            byte[] bs)
    {
        return new String(bytesToChars(bs));
    }

    public static String toUpperAscii(String s)
    {
        // The copy is made lazily at the first letter that changes, so a string with nothing to
        // change comes back as the same instance with no allocation.
        char[] cs = null;

        for (int i = 0; i != s.length(); ++i)
        {
            char ch = s.charAt(i);

            if ('a' <= ch && 'z' >= ch)
            {
                if (cs == null)
                {
                    cs = s.toCharArray();
                }
                // Shifts by the fixed gap between the two cases, so 'c' becomes 'C', while
                // accented and other non-ASCII letters are left alone.
                cs[i] = (char)(ch - 'a' + 'A');
            }
        }

        return cs == null ? s : new String(cs);
    }

    public static String toLowerAscii(String s)
    {
        // Uses the same lazy copy as toUpperAscii, so "Ab" becomes "ab" and "ab" is returned
        // unchanged.
        char[] cs = null;

        for (int i = 0; i != s.length(); ++i)
        {
            char ch = s.charAt(i);

            if ('A' <= ch && 'Z' >= ch)
            {
                if (cs == null)
                {
                    cs = s.toCharArray();
                }
                cs[i] = (char)(ch - 'A' + 'a');
            }
        }

        return cs == null ? s : new String(cs);
    }

    /**
     * The line separator for the current platform.
     */
    public static String LINE_SEPARATOR;

    static
    {
        // 依次尝试系统属性、String.format("%n")，最后回退为 "\n"
        try
        {
            // doPrivileged runs the property lookup with this class's own permissions, and any
            // exception it throws, such as a SecurityException, sends control to the fallbacks.
            LINE_SEPARATOR = AccessController.doPrivileged(
                    new PrivilegedAction<String>()
                    {
                        @Override
                        public String run()
                        {
                            return System.getProperty("line.separator");
                        }
                    }
            );
        }
        catch (Exception e)
        {
            try
            {
                LINE_SEPARATOR = String.format("%n");
            }
            catch (Exception e2)
            {
                LINE_SEPARATOR = "\n";
            }
        }
    }
}
