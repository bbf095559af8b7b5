/*
 * Response message for a member validation check: whether the input was valid, an explanatory
 * message and a list of suggested alternatives, each held as set and returned as is.
 */
package com.pm.model.profile;

import com.pm.model.core.Response;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class MemberValidationResponse extends Response {
    /**
     * Boxed and null by default, so a caller can tell "not set" apart from false.
     */
    private Boolean IsValid = null;
    private String Message = null;
    /**
     * Null until set; an empty list and no list are different states.
     */
    private ArrayList<String> Suggestions = null;

    public final Boolean getIsValid() {
        return IsValid;
    }

    public final void setIsValid(Boolean value) {
        IsValid = value;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ArrayList<String> getSuggestions() {
        return Suggestions;
    }

    public void setSuggestions(ArrayList<String> suggestions) {
        Suggestions = suggestions;
    }
}
