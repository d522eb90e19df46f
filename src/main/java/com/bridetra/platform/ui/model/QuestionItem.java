package com.bridetra.platform.ui.model;

/**
 * A question of the FAQ (key) with its answer (value).
 */
public class QuestionItem {
    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * key is the question, shown as the title; value is the answer, shown as the content.
     */
    public String getTitle() {
        return key;
    }

    public String getContent() {
        return value;
    }
}
