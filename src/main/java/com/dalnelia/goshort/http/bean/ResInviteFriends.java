/*
 * Holds a single private String code, which is null until setInviteCode stores one.
 */
package com.dalnelia.goshort.http.bean;

public class ResInviteFriends {
    private String inviteCode;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
