package com.tiktok.open.sdk.auth;

/**
 * Stand-in for the TikTok open SDK (a sign-in service, not served by any registry): what an authorisation asks for.
 */
public class AuthRequest {
    public final String clientKey;
    public final String scope;
    public final String redirectUri;
    public final String codeVerifier;

    public AuthRequest(String clientKey, String scope, String redirectUri, String codeVerifier) {
        this.clientKey = clientKey;
        this.scope = scope;
        this.redirectUri = redirectUri;
        this.codeVerifier = codeVerifier;
    }
}
