/*
 * Carries a login answer: an access token, a refresh token and the user they belong to.
 */
package com.wellatix.hootin.ui.me.bean;

import java.io.Serializable;

/**
 * Login result: the tokens and the user.
 */
public class UserBaseBean implements Serializable {

    private String access_token = "";
    private String refresh_token = "";
    /**
     * Has no default, unlike the tokens, so getUser returns null unless the answer set a user.
     */
    private UserInfoBean user;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public UserInfoBean getUser() {
        return user;
    }
}
