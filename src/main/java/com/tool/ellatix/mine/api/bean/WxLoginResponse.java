/*
 * Holds an OAuth-style token result: access and refresh tokens, openid, unionid, scope and an
 * integer expires_in. Unlike the other response beans it does not extend ApiResponse, and every
 * string field starts as "".
 */
package com.tool.ellatix.mine.api.bean;

public  final  class WxLoginResponse {

    private String access_token = "";
    /**
     * Stored as a plain int with no conversion, so any absolute expiry time has to be worked out
     * by the caller.
     */
    private int expires_in;
    private String refresh_token = "";
    private String openid = "";
    private String scope = "";
    private String unionid = "";

    public final String getAccess_token() {
        return access_token;
    }

    public final void setAccess_token(String accessToken) {
        this.access_token = accessToken;
    }

    public final int getExpires_in() {
        return expires_in;
    }

    public final void setExpires_in(int expiresIn) {
        this.expires_in = expiresIn;
    }

    public final String getRefresh_token() {
        return refresh_token;
    }

    public final void setRefresh_token(String refreshToken) {
        this.refresh_token = refreshToken;
    }

    public final String getOpenid() {
        return openid;
    }

    public final void setOpenid(String openid) {
        this.openid = openid;
    }

    public final String getScope() {
        return scope;
    }

    public final void setScope(String scope) {
        this.scope = scope;
    }

    public final String getUnionid() {
        return unionid;
    }

    public final void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
