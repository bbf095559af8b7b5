/*
 * One profile question: its text plus the list of responses offered or chosen for it, each a
 * public item returned as stored.
 */
package com.pm.model.profile;

import com.pm.model.core.PublicItem;

import java.util.List;

public class ProfileQuestion extends PublicItem {
    private String Text;
    private List<ProfileQuestionResponse> Responses;

    public final String getText() {
        return Text;
    }

    public final void setText(String text) {
        Text = text;
    }

    public final List<ProfileQuestionResponse> getResponses() {
        return Responses;
    }

    public final void setResponses(List<ProfileQuestionResponse> responses) {
        Responses = responses;
    }
}
