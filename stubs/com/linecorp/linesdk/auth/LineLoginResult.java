/*
 * Holds a login's outcome as plain fields filled by the constructor: the response code, plus a
 * profile and an access token wrapped in a credential when the login succeeded.
 */
package com.linecorp.linesdk.auth;

import android.net.Uri;

import com.linecorp.linesdk.LineApiResponseCode;

/**
 * Stand-in for the LINE SDK (a sign-in service, not served by any registry): the result of a login.
 */
public class LineLoginResult {
    public final LineApiResponseCode responseCode;
    public final LineProfile lineProfile;
    public final LineCredential lineCredential;
    public final String errorData;

    public LineLoginResult(LineApiResponseCode responseCode, LineProfile lineProfile, LineCredential lineCredential, String errorData) {
        this.responseCode = responseCode;
        this.lineProfile = lineProfile;
        this.lineCredential = lineCredential;
        this.errorData = errorData;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    public LineProfile getLineProfile() {
        return lineProfile;
    }

    public LineCredential getLineCredential() {
        return lineCredential;
    }

    /**
     * Gives the error as text, and the word "null" when none was set; the LINE SDK returns a
     * LineApiError object here instead.
     */
    public String getErrorData() {
        return String.valueOf(errorData);
    }

    public static class LineProfile {
        public final String userId;
        public final String displayName;
        public final Uri pictureUrl;
        public final String statusMessage;

        public LineProfile(String userId, String displayName, Uri pictureUrl, String statusMessage) {
            this.userId = userId;
            this.displayName = displayName;
            this.pictureUrl = pictureUrl;
            this.statusMessage = statusMessage;
        }

        public String getUserId() {
            return userId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public Uri getPictureUrl() {
            return pictureUrl;
        }

        public String getStatusMessage() {
            return statusMessage;
        }
    }

    public static class LineCredential {
        public final LineAccessToken accessToken;

        public LineCredential(String token) {
            this.accessToken = new LineAccessToken(token);
        }

        public LineAccessToken getAccessToken() {
            return accessToken;
        }
    }

    public static class LineAccessToken {
        public final String tokenString;

        public LineAccessToken(String tokenString) {
            this.tokenString = tokenString;
        }

        public String getTokenString() {
            return tokenString;
        }
    }
}
