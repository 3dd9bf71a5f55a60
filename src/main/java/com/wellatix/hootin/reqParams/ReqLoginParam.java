/*
 * Holds the password-login form. username, password and grant_type have getters that match the
 * three form fields of ApiService.getLogin, while key and rememberMe can only be set.
 */
package com.wellatix.hootin.reqParams;

import java.io.Serializable;

/**
 * Request of a password login; grant_type is fixed to "password".
 */
public class ReqLoginParam implements Serializable {

    private String username = "";
    private String password = "";
    /**
     * Has no setter, so it stays "password" in every instance.
     */
    private String grant_type = "password";
    private String key = "";
    private boolean rememberMe;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGrant_type() {
        return grant_type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }
}
