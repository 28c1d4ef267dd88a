package com.digitalturbine.ignite.authenticator.events;

/**
 * Stand-in for the Ignite SDK's obfuscated error codes (not served by any registry); only the
 * unreached app.storage.EncryptedPrefs and error.ErrorDetails name it: plain, just enough to compile.
 */
public enum c_2 {
    FAILED_EXTRACT_ENCRYPTED_DATA, FAILED_STORE_ENCRYPTED_DATA;

    public String a() {
        return null;
    }
}
