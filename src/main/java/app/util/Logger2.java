/*
 * Error logger that puts the caller's method, file and line in front of each message. isEnabled
 * returns false, so error returns before any stack capture and nothing is logged.
 */
package app.util;

import android.util.Log;

public abstract class Logger2 {

    public static int lineNumber;
    public static String methodName;
    public static String fileName;

    public static String format(String message) {
        StringBuffer sb = new StringBuffer();
        // Produces e.g. "load(Foo.java:42)msg", with no space before the message.
        sb.append(methodName).append("(").append(fileName).append(":").append(lineNumber).append(")").append(message);
        return sb.toString();
    }

    public static void error(String tag, String msg) {
        if (!isEnabled()) {
            return;
        }
        // In a Throwable made inside error, index 0 is error itself and index 1 is the method that
        // called error.
        captureCaller(new Throwable().getStackTrace());
        Log.e(tag, format(msg));
    }


    public static void captureCaller(StackTraceElement[] stackTrace) {
        // The position is kept in static fields between capture and format, so two threads logging
        // at once can overwrite each other's values.
        fileName = stackTrace[1].getFileName();
        methodName = stackTrace[1].getMethodName();
        lineNumber = stackTrace[1].getLineNumber();
    }

    // Logging is switched off
    public static boolean isEnabled() {
        return false;
    }
}
