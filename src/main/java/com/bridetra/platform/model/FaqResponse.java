/*
 * Carries the customer centre's reply: a header text, a phone number and three lists, for
 * categories, submit types and the user's questions. Each value is stored by its setter and read
 * back through a getter, and some of those getters use other names.
 */
package com.bridetra.platform.model;

import com.bridetra.platform.ui.model.FeedbackCategory;
import com.bridetra.platform.ui.model.FeedbackItem;
import com.bridetra.platform.ui.model.FeedbackType;
import java.util.ArrayList;
import java.util.List;

/**
 * The customer centre's data (request 60): FAQ by category, question types, my questions.
 */
public class FaqResponse extends ApiResponse {
    private String acceptTime;
    private String gamePhone;
    private List<FeedbackCategory> questionCategories;
    private List<FeedbackType> submitTypes;
    private List<FeedbackItem> myQuestions;

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setGamePhone(String gamePhone) {
        this.gamePhone = gamePhone;
    }

    public String getGamePhone() {
        return gamePhone;
    }

    public void setQuestionCategories(List<FeedbackCategory> questionCategories) {
        this.questionCategories = questionCategories;
    }

    public void setSubmitTypes(List<FeedbackType> submitTypes) {
        this.submitTypes = submitTypes;
    }

    public void setMyQuestions(List<FeedbackItem> myQuestions) {
        this.myQuestions = myQuestions;
    }

    /**
     * Works only when the setter got an ArrayList or null; any other List makes this cast throw
     * ClassCastException, and the same holds for the two getters below.
     */
    public ArrayList<FeedbackCategory> getQuestionCategories() {
        return (ArrayList<FeedbackCategory>) questionCategories;
    }

    public ArrayList<FeedbackType> getSubmitTypes() {
        return (ArrayList<FeedbackType>) submitTypes;
    }

    public ArrayList<FeedbackItem> getMyQuestions() {
        return (ArrayList<FeedbackItem>) myQuestions;
    }

    /**
     * The header title is the acceptTime value, which has no getter of its own.
     */
    public String getHeaderTitle() {
        return acceptTime;
    }
}
