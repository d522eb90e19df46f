/*
 * Carries the login reply: session id, user id and operate URL as strings, plus the int
 * redDotFlag.
 */
package com.bridetra.platform.model;

/**
 * The login reply (request 600).
 */
public class LoginResult extends ApiResponse {
    private String sessionId;
    private String dkUserId;
    private String operateUrl;
    /**
     * As an int this reads 0 when it was never set, while the string fields read null.
     */
    private int redDotFlag;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setDkUserId(String dkUserId) {
        this.dkUserId = dkUserId;
    }

    public String getDkUserId() {
        return dkUserId;
    }

    public void setOperateUrl(String operateUrl) {
        this.operateUrl = operateUrl;
    }

    public String getOperateUrl() {
        return operateUrl;
    }

    public void setRedDotFlag(int redDotFlag) {
        this.redDotFlag = redDotFlag;
    }

    public int getRedDotFlag() {
        return redDotFlag;
    }
}
