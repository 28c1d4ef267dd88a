/*
 * User data returned by login: session token, user id, profile fields and an integer type. It has
 * the same fields as BeanUserHome except the login flag. Fastjson fills it by name, so field or
 * setter names must match the response keys. A missing key leaves strings null and type 0.
 */
package com.dalnelia.goshort.http.bean;

/**
 * 登录接口返回的用户信息
 */
public class BeanLogin {
    public String token;
    public String userId;
    public String name;
    public String phone;
    public String email;
    public String avatar;
    public int type;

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
