/*
 * Carries one String identifier, reachable directly or through accessors; it is null until set.
 */
package com.dalnelia.goshort.http.bean;

public class ResDePass {
    public String passwordId;

    public String getPasswordId() {
        return passwordId;
    }

    public void setPasswordId(String passwordId) {
        this.passwordId = passwordId;
    }
}
