package com.wellatix.hootin.reqParams;

import java.io.Serializable;

/**
 * Request of a new token for the refresh token kept at login.
 */
public class ReqRefTokenParam implements Serializable {

    /**
     * Neither field has a setter in this class; grant_type is fixed to "refresh_token".
     */
    private String refresh_token = "";
    private String grant_type = "refresh_token";

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getGrant_type() {
        return grant_type;
    }
}
