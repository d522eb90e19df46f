/*
 * One FAQ category: a name and its list of questions.
 */
package com.bridetra.platform.ui.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of the FAQ with its questions.
 */
public class FeedbackCategory {
    private String typeName;
    private List<QuestionItem> items;

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setItems(List<QuestionItem> items) {
        this.items = items;
    }

    public String getName() {
        return typeName;
    }

    /**
     * Needs the setter to have got an ArrayList or null; any other List makes this cast throw
     * ClassCastException.
     */
    public ArrayList<QuestionItem> getQuestions() {
        return (ArrayList<QuestionItem>) items;
    }
}
