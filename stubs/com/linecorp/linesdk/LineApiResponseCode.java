package com.linecorp.linesdk;

/**
 * Stand-in for the LINE SDK (a sign-in service): the outcome of a login.
 */
public enum LineApiResponseCode {
    SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR, SERVER_ERROR, NETWORK_ERROR, INTERNAL_ERROR
}
