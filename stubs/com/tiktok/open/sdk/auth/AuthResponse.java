package com.tiktok.open.sdk.auth;

/**
 * Stand-in for the TikTok open SDK (a sign-in service, not served by any registry): an authorisation result.
 */
public class AuthResponse {
    public final String authCode;
    public final String grantedPermissions;
    public final int errorCode;
    public final String errorMsg;
    public final String authError;
    public final String authErrorDescription;

    public AuthResponse(String authCode, String grantedPermissions, int errorCode, String errorMsg, String authError, String authErrorDescription) {
        this.authCode = authCode;
        this.grantedPermissions = grantedPermissions;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.authError = authError;
        this.authErrorDescription = authErrorDescription;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getGrantedPermissions() {
        return grantedPermissions;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getAuthError() {
        return authError;
    }

    public String getAuthErrorDescription() {
        return authErrorDescription;
    }
}
