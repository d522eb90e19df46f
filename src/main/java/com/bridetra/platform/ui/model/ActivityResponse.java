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

    /**
     * Null until setActivities is called; the stored list itself is returned.
     */
    public ArrayList<ActivityItem> getItems() {
        return activities;
    }
}
