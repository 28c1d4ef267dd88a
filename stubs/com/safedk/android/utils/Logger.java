package com.safedk.android.utils;

import android.util.Log;

/**
 * Stand-in for the SafeDK SDK's logger (not served by any registry): logs the message and does nothing else.
 */
public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
