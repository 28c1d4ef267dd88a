/*
 * The manufacturer is checked, ignoring case, before the SDK level, so a Xiaomi device returns 1
 * on any Android version.
 */
package app.util;

import android.os.Build;

/**
 * 识别系统 ROM：1 MIUI，2 Flyme，3 Android 6.0 及以上原生，0 其他
 */
public abstract class RomDetector {
    public static int getRomType() {
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return 1;
        }
        if ("Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            return 2;
        }
        return needsSystemUiFlags() ? 3 : 0;
    }

    public static boolean needsSystemUiFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
