/*
 * Holds the two notice lists of the announcement reply, each stored and returned as given and null
 * until set.
 */
package com.bridetra.platform.ui.model;

import com.bridetra.platform.model.ApiResponse;
import com.bridetra.platform.bean.ActionNoticeItem;
import com.bridetra.platform.bean.NoticeItem;
import java.util.List;

/**
 * The announcements (request 110): the notices and the action notices.
 */
public class AnnouncementResponse extends ApiResponse {
    private List<NoticeItem> errorNotices;
    private List<ActionNoticeItem> actionNotices;

    public void setErrorNotices(List<NoticeItem> errorNotices) {
        this.errorNotices = errorNotices;
    }

    public void setActionNotices(List<ActionNoticeItem> actionNotices) {
        this.actionNotices = actionNotices;
    }

    public List<ActionNoticeItem> getActionNotices() {
        return actionNotices;
    }

    /**
     * The announcements are the errorNotices list; there is no getErrorNotices.
     */
    public List<NoticeItem> getAnnouncements() {
        return errorNotices;
    }
}
