package com.tiktok.open.sdk.auth.utils;

import android.util.Base64;

import java.security.SecureRandom;

/**
 * Stand-in for the TikTok open SDK (a sign-in service, not served by any registry): the PKCE code verifier
 * an authorisation request carries and the token exchange repeats.
 */
public class PKCEUtils {
    public static String generateCodeVerifier() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
