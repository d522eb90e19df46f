/*
 * A question and its answer as two strings, each null until set; unlike the replies, this class
 * has no base class and no error fields.
 */
package com.bridetra.platform.model;

/**
 * A question of the FAQ with its answer.
 */
public class FaqItem {
    private String question;
    private String answer;

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }
}
