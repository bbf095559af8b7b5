/*
 * One response option for a profile question, holding just its text.
 */
package com.pm.model.profile;

import com.pm.model.core.PublicItem;

@SuppressWarnings("unused")
public class ProfileQuestionResponse extends PublicItem {
    private String Text;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }
}
