package com.bridetra.platform.ui.model;

import java.util.ArrayList;

/**
 * A page of the game's activities (request 51), with the helper app's download.
 */
public class ActivityResponse extends HelperPageResponse {
    private ArrayList<ActivityItem> activities;

    public void setActivities(ArrayList<ActivityItem> activities) {
        this.activities = activities;
    }

    public String getAppName() {
        return getAssistantUrl();
    }

    public String getTitle() {
        return getTipHint();
    }

    public String getSubtitle() {
        return getButtonHint();
    }

    public String getAppId() {
        return getGameId();
    }

    public String getHelperVersion() {
        return getAssistantVersion();
    }

    public ArrayList<ActivityItem> getItems() {
        return activities;
    }
}
