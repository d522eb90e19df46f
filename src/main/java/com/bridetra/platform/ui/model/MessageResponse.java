/*
 * Extends ApiResponse with a message page's id, the helper's URL and version, a hint flag and the
 * message list; like MessageItem it has only setters.
 */
package com.bridetra.platform.ui.model;

import com.bridetra.platform.model.ApiResponse;
import java.util.ArrayList;

/**
 * A page of the user's messages (request 12).
 */
public class MessageResponse extends ApiResponse {
    private String pageId;
    private String assistantUrl;
    private String assistantVersion;
    /**
     * A primitive boolean, so it is false whenever setHaveHint is never called.
     */
    private boolean haveHint;
    /**
     * Stored as the passed list itself, not a copy; null until set.
     */
    private ArrayList<MessageItem> messages;

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setAssistantUrl(String assistantUrl) {
        this.assistantUrl = assistantUrl;
    }

    public void setAssistantVersion(String assistantVersion) {
        this.assistantVersion = assistantVersion;
    }

    public void setHaveHint(boolean haveHint) {
        this.haveHint = haveHint;
    }

    public void setMessages(ArrayList<MessageItem> messages) {
        this.messages = messages;
    }
}
