package com.safedk.android.internal;

import android.content.Context;

/**
 * Stand-in for the SafeDK SDK's start-up hook (not served by any registry): does nothing.
 */
public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}
