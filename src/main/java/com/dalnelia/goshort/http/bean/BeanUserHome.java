/*
 * Saved state of the current user: a login flag plus the token, id and profile fields that
 * BeanLogin also carries. A new instance has login false, strings null and type 0, so it reads as
 * logged out until login is set.
 */
package com.dalnelia.goshort.http.bean;

/**
 * 本地保存的当前用户
 */
public class BeanUserHome {
    /**
     * This is the only field BeanLogin lacks. As a primitive it never reads null, only false when
     * unset.
     */
    public boolean login;
    public String token;
    public String userId;
    public String name;
    public String phone;
    public String email;
    public String avatar;
    public int type;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
