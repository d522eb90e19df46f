/*
 * Holds the coin balance reply as fourteen string fields, each with a plain setter and getter and
 * no checks between them. Numbers such as the balance, points and level are kept as text, so a
 * caller must parse them and handle null, which any field holds until its setter runs.
 */
package com.bridetra.platform.model;

/**
 * The user's coin balance and prize state (request 43).
 */
public class KubiResponse extends ApiResponse {
    private String currentKubiNum;
    /**
     * This and isShowNotification are strings, not booleans, so reading one as a flag means
     * comparing its text.
     */
    private String isPrizeable;
    /**
     * integralNum and integral below are two separate fields; setting one leaves the other
     * unchanged.
     */
    private String integralNum;
    private String downloadUrl;
    private String prizeId;
    private String vipLevel;
    private String isShowNotification;
    private String notificationMsg;
    private String notificationUrl;
    private String integral;
    private String gameId;
    private String assistantVersion;
    private String userRank;
    /**
     * A separate field from isPrizeable above, with its own setter and getter; nothing in this
     * class keeps the two in step.
     */
    private String isPrizeabled;

    public void setCurrentKubiNum(String currentKubiNum) {
        this.currentKubiNum = currentKubiNum;
    }

    public String getCurrentKubiNum() {
        return currentKubiNum;
    }

    public void setIsPrizeable(String isPrizeable) {
        this.isPrizeable = isPrizeable;
    }

    public String getIsPrizeable() {
        return isPrizeable;
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    public String getIntegralNum() {
        return integralNum;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setIsShowNotification(String isShowNotification) {
        this.isShowNotification = isShowNotification;
    }

    public String getIsShowNotification() {
        return isShowNotification;
    }

    public void setNotificationMsg(String notificationMsg) {
        this.notificationMsg = notificationMsg;
    }

    public String getNotificationMsg() {
        return notificationMsg;
    }

    public void setNotificationUrl(String notificationUrl) {
        this.notificationUrl = notificationUrl;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIntegral() {
        return integral;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setAssistantVersion(String assistantVersion) {
        this.assistantVersion = assistantVersion;
    }

    public String getAssistantVersion() {
        return assistantVersion;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public String getUserRank() {
        return userRank;
    }

    public void setIsPrizeabled(String isPrizeabled) {
        this.isPrizeabled = isPrizeabled;
    }

    public String getIsPrizeabled() {
        return isPrizeabled;
    }
}
