package com.tiktok.open.sdk.auth;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the TikTok open SDK's auth entry (a sign-in service, not served by any registry). The
 * result of an authorisation comes back to the app as an intent whose extras carry "authCode",
 * "grantedPermissions", "errorCode", "errorMsg", "authError" and "authErrorDescription"; an intent
 * without them is not an auth response.
 */
public class AuthApi {
    public final Activity activity;

    public AuthApi(Activity activity) {
        this.activity = activity;
    }

    public AuthResponse getAuthResponseFromIntent(Intent intent, String redirectUrl) {
        if (intent == null || (!intent.hasExtra("authCode") && !intent.hasExtra("errorCode"))) {
            return null;
        }
        return new AuthResponse(intent.getStringExtra("authCode"), intent.getStringExtra("grantedPermissions"),
                intent.getIntExtra("errorCode", 0), intent.getStringExtra("errorMsg"),
                intent.getStringExtra("authError"), intent.getStringExtra("authErrorDescription"));
    }
}
