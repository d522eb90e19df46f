/*
 * One activity: id, name, content, image URL and state, stored by setters and read through
 * getters, some of them under other names.
 */
package com.bridetra.platform.ui.model;

/**
 * An activity of the game.
 */
public class ActivityItem {
    private String activityId;
    private String activityName;
    private String content;
    private String imageUrl;
    private String state;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * The id, title and status getters return activityId, activityName and state, which have no
     * getters under their own names.
     */
    public String getId() {
        return activityId;
    }

    public String getTitle() {
        return activityName;
    }

    public String getStatus() {
        return state;
    }
}
