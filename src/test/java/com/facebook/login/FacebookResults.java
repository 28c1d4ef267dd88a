package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;

/** The result Facebook's login screen returns for the login request the app started (its builders are package-private). */
public class FacebookResults {
    public static Intent success(Intent loginIntent, AccessToken token) {
        LoginClient.Request request = loginIntent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
    }
}
