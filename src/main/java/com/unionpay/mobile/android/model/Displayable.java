package com.unionpay.mobile.android.model;

/**
 * An entry that the order page shows: a title and subtitle, and text shown by mode and status.
 */
public interface Displayable {
    String getTitle();

    void setArgument(String argument);

    String getSubtitle();

    /**
     * Mode and status are plain ints; together they pick the display text.
     */
    int getMode();

    int getStatus();

    String getDisplayText();
}
