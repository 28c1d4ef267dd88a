package com.digitalturbine.ignite.authenticator.events;

/**
 * Stand-in for the Ignite SDK's obfuscated event reporter (not served by any registry); only the
 * unreached app.storage.EncryptedPrefs names it: plain, just enough to compile, reports nothing.
 */
public class b_2 {
    public static void b(d_2 event, Object[] params) {
    }
}
