/*
 * Holds one message's fields, set one by one from a reply; the class has setters only, so nothing
 * in it reads the values back.
 */
package com.bridetra.platform.ui.model;

/**
 * A message to the user.
 */
public class MessageItem {
    private String messageId;
    private String content;
    /**
     * The read state is a string rather than a boolean, so its values are whatever the reply
     * sends.
     */
    private String read;
    private String messageTitle;
    private String time;
    private String overview;
    /**
     * The only numeric field: as an int it reads 0 until setMessageType runs, while the string
     * fields read null.
     */
    private int messageType;
    private String messageInfo;
    private String messageSource;
    private String imageUrl;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMessageInfo(String messageInfo) {
        this.messageInfo = messageInfo;
    }

    public void setMessageSource(String messageSource) {
        this.messageSource = messageSource;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
