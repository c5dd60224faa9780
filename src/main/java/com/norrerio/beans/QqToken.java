/*
 * Holds an open id, an access token and an expiry value for a login grant, built either empty or
 * from all three values at once.
 */
package com.norrerio.beans;

/**
 * 登录授权需要返回的信息token
 *
 */
public class QqToken {

    /**
     * These fields have package access, so code in this package can read or change them without
     * using the accessors.
     */
    String openid;
    String accessToken;
    long expiresIn;

    public QqToken() {
    }

    public QqToken(String openid, String accessToken, long expiresIn) {
        this.openid = openid;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return accessToken;
    }

    public void setAccess_token(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpires_in() {
        return expiresIn;
    }

    public void setExpires_in(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
