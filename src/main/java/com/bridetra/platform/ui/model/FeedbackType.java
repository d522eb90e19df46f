/*
 * Pairs a feedback type's code with its display name as plain strings, with no check, so either
 * reads null until its setter runs.
 */
package com.bridetra.platform.ui.model;

/**
 * A type a submitted question may have.
 */
public class FeedbackType {
    private String type;
    private String typeName;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
