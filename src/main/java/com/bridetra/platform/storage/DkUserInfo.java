/*
 * Holds one user row's values: ids, name, session, tokens and a login type. Each field has a
 * setter and no getter here.
 */
package com.bridetra.platform.storage;

/**
 * A user row of the dk_user table.
 */
public class DkUserInfo {
    private String bdUserId;
    private String dkUserId;
    private String username;
    private String sessionId;
    private String bduss;
    private String bdPtoken;
    private String baidu91UserId;
    private String baidu91Token;
    /**
     * An int, so it is 0 until setLoginType is called, while each string field starts as null.
     */
    private int loginType;

    public void setBdUserId(String bdUserId) {
        this.bdUserId = bdUserId;
    }

    public void setDkUserId(String dkUserId) {
        this.dkUserId = dkUserId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setBduss(String bduss) {
        this.bduss = bduss;
    }

    public void setBdPtoken(String bdPtoken) {
        this.bdPtoken = bdPtoken;
    }

    public void setBaidu91UserId(String baidu91UserId) {
        this.baidu91UserId = baidu91UserId;
    }

    public void setBaidu91Token(String baidu91Token) {
        this.baidu91Token = baidu91Token;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
