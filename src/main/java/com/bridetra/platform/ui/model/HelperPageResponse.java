/*
 * Extends ApiResponse with the five string fields that a page offering the helper app reads: two
 * hints, the helper's download URL and version, and the game id, each with a plain getter and
 * setter.
 */
package com.bridetra.platform.ui.model;

import com.bridetra.platform.model.ApiResponse;

/**
 * A page's reply that offers the helper app: its hints, download URL and version, and the game.
 */
public class HelperPageResponse extends ApiResponse {
    private String buttonHint;
    private String tipHint;
    /**
     * Kept exactly as set; this class does no checking or resolving of the URL.
     */
    private String assistantUrl;
    private String gameId;
    /**
     * Held as text, with no parsing into version parts.
     */
    private String assistantVersion;

    public void setButtonHint(String buttonHint) {
        this.buttonHint = buttonHint;
    }

    public String getButtonHint() {
        return buttonHint;
    }

    public void setTipHint(String tipHint) {
        this.tipHint = tipHint;
    }

    public String getTipHint() {
        return tipHint;
    }

    public void setAssistantUrl(String assistantUrl) {
        this.assistantUrl = assistantUrl;
    }

    public String getAssistantUrl() {
        return assistantUrl;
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
}
