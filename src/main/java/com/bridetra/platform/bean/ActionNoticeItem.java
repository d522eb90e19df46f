package com.bridetra.platform.bean;

/**
 * An action notice: a notice with a link.
 */
public class ActionNoticeItem extends NoticeItem {
    /**
     * Title, content and time come from NoticeItem; only the link is added.
     */
    private String link;

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
