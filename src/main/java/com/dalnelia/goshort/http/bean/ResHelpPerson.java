/*
 * One friend's entry in the help list: user id, display name and avatar. All three are strings and
 * stay null when the response leaves them out.
 */
package com.dalnelia.goshort.http.bean;

/**
 * 为用户助力的好友
 */
public class ResHelpPerson {
    public String userId;
    public String userName;
    public String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
