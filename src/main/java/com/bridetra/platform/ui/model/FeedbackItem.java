/*
 * Carries one submitted question as strings, set field by field and read back under other names
 * for display.
 */
package com.bridetra.platform.ui.model;

/**
 * A question the user submitted, with its state and reply.
 */
public class FeedbackItem {
    private String content;
    private String submitTime;
    private String state;
    private String reply;

    public void setContent(String content) {
        this.content = content;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReply() {
        return reply;
    }

    /**
     * The title is the question's content itself, and getTime and getStatus likewise return
     * submitTime and state unchanged.
     */
    public String getTitle() {
        return content;
    }

    public String getTime() {
        return submitTime;
    }

    public String getStatus() {
        return state;
    }
}
