/*
 * Holds one display entry (title, body text, subtitle) with a mode and a status. getDisplayText
 * chooses what to show from the mode: mode 0 returns the plain text, and any other mode returns
 * the value passed to setArgument wrapped in a red HTML font tag.
 */
package com.unionpay.mobile.android.model;

public final class DisplayItem implements Displayable {
    private String argument;
    private int status;
    private int mode;
    private String title;
    private String plainText;
    private String subtitle;
    
    /**
     * Defaults are mode 0, which shows the plain text, and status 2. All text fields start null.
     */
    public DisplayItem() {
        this.status = 2;
        this.mode = 0;
        this.title = null;
        this.plainText = null;
        this.subtitle = null;
    }

    /**
     * The field defaults are set first and then replaced by the arguments, so every field ends up
     * holding the value passed in.
     */
    public DisplayItem(final int mode, final String title, final String plainText, final String subtitle, final int status) {
        this.status = 2;
        this.mode = 0;
        this.title = null;
        this.plainText = null;
        this.subtitle = null;
        this.mode = mode;
        this.status = status;
        this.title = title;
        this.plainText = plainText;
        this.subtitle = subtitle;
    }

    private DisplayItem(final String title, final String plainText, final String subtitle) {
        this(0, title, plainText, subtitle, 2);
    }

    /**
     * Delegates with mode 0 and status 2, so an item built this way always shows its plain text.
     */
    public DisplayItem(final String title, final String plainText, final String subtitle, final byte flag) {
        this(title, plainText, subtitle);
    }
    
    @Override
    public final String getTitle() {
        return this.title;
    }
    
    @Override
    public final void setArgument(final String argument) {
        this.argument = argument;
    }
    
    @Override
    public final String getSubtitle() {
        return this.subtitle;
    }
    
    @Override
    public final int getMode() {
        return this.mode;
    }
    
    @Override
    public final int getStatus() {
        return this.status;
    }
    
    @Override
    public final String getDisplayText() {
        String s;
        // For example, mode 1 with argument "5" gives <font color="#FF0000">5</font>. If
        // setArgument was never called, String.format inserts the text "null".
        if (this.mode == 0) {
            s = this.plainText;
        }
        else {
            s = String.format("<font color=\"#FF0000\">%s</font>", this.argument);
        }
        return s;
    }
    
    @Override
    public final String toString() {
        // Null fields appear as the word "null", for example "Pay,null,null".
        return this.title + "," + this.plainText + "," + this.subtitle;
    }
}
