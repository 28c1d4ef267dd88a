package com.tiktok.open.sdk.auth;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the TikTok open SDK's auth entry (a sign-in service, not served by any registry). The
 * authorisation intent leads nowhere by itself; its result comes back to the app (the redirect, here
 * whoever answers: the host or a test) as an intent whose extras carry "authCode",
 * "grantedPermissions", "errorCode", "errorMsg", "authError" and "authErrorDescription"; an intent
 * without them is not an auth response.
 */
public class AuthApi {
    public final Activity activity;

    public AuthApi(Activity activity) {
        this.activity = activity;
    }

    public enum AuthMethod { ChromeTab, TikTokApp }

    public static final String ACTION_AUTHORIZE = "com.tiktok.open.sdk.auth.AUTHORIZE";

    public boolean authorize(AuthRequest request, AuthMethod method) {
        Intent intent = new Intent(ACTION_AUTHORIZE);
        intent.setPackage(activity.getPackageName());
        intent.putExtra("clientKey", request.clientKey);
        intent.putExtra("scope", request.scope);
        intent.putExtra("redirectUri", request.redirectUri);
        activity.startActivity(intent);
        return true;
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
