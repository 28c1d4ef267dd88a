package app.log;

import android.util.Log;

/**
 * Error log with a format string, as ignite2.IgniteVersionParser uses it.
 */
public abstract class AppLogger {
    public static void logError(String format, Object... args) {
        Log.e("AppLogger", String.format(format, args));
    }
}
