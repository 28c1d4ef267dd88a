package com.digitalturbine.ignite.authenticator.events;

/**
 * Stand-in for the Ignite SDK's obfuscated event types (not served by any registry); only the
 * unreached app.storage.EncryptedPrefs names it: plain, just enough to compile.
 */
public enum d_2 {
    ENCRYPTION_EXCEPTION
}
