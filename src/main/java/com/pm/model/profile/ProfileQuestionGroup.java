/*
 * Groups profile questions under a category name, with a prebuilt summary string of the answers;
 * the questions list is returned as stored, not copied.
 */
package com.pm.model.profile;

import com.pm.model.core.PublicItem;

import java.util.List;

@SuppressWarnings("unused")
public class ProfileQuestionGroup extends PublicItem {
    private String Category;
    private List<ProfileQuestion> Questions;
    /**
     * Kept apart from the questions list, so it can differ from the questions list unless both are
     * set together.
     */
    private String ResponseSummary;

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public List<ProfileQuestion> getQuestions() {
        return Questions;
    }

    public void setQuestions(List<ProfileQuestion> questions) {
        Questions = questions;
    }

    public String getResponseSummary() {
        return ResponseSummary;
    }

    public void setResponseSummary(String responseSummary) {
        ResponseSummary = responseSummary;
    }
}
