package com.linecorp.linesdk;

/**
 * Stand-in for the LINE SDK (a sign-in service, not served by any registry): the permission scopes a login asks for.
 */
public class Scope {
    public static final Scope PROFILE = new Scope("profile");

    public final String code;

    public Scope(String code) {
        this.code = code;
    }
}
