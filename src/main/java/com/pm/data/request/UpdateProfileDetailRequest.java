/*
 * Builds a request holding a registration step and a tree of question groups, where each group
 * holds questions and each question holds text responses. addQuestionResponse grows that tree
 * lazily: it creates the group list, a group, the question list, a question and the response list
 * only when they are missing, so callers can add answers one at a time without setup. Matching of
 * categories, question text and responses uses exact String equals.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.profile.ProfileQuestion;
import com.pm.model.profile.ProfileQuestionGroup;
import com.pm.model.profile.ProfileQuestionResponse;
import com.pm.model.profile.RegistrationStep;
import com.pm.model.profile.UpdateProfileDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class UpdateProfileDetailRequest extends DataRequest<UpdateProfileDetailResponse> {

    private RegistrationStep RegistrationStep;

    public final RegistrationStep getRegistrationStep() {
        return RegistrationStep;
    }

    public final void setRegistrationStep(RegistrationStep value) {
        RegistrationStep = value;
    }

    private List<ProfileQuestionGroup> ProfileQuestionGroups;

    public final List<ProfileQuestionGroup> getProfileQuestionGroups() {
        return ProfileQuestionGroups;
    }

    public final void setProfileQuestionGroups(List<ProfileQuestionGroup> value) {
        ProfileQuestionGroups = value;
    }


    /**
     * Passes addNewResponse as true, so each call opens a new group for the category even when one
     * exists. For example, calls for ("Height","170","Basics") and then ("Eyes","Blue","Basics")
     * leave two separate Basics groups.
     */
    public void addQuestionResponse(String questionText, String response, String category) {
        addQuestionResponse(questionText, response, category, true);
    }

    public void addQuestionResponse(String questionText, String response, String category, boolean addNewResponse) {

        // Created on first use, so a request never given setProfileQuestionGroups still accepts
        // responses.
        if (ProfileQuestionGroups == null) {
            ProfileQuestionGroups = new ArrayList<ProfileQuestionGroup>();
        }

        ProfileQuestionGroup group = null;
        for (ProfileQuestionGroup profileQuestionGroup : ProfileQuestionGroups) {
            // Calls equals on each stored group's category, so a group in the list whose category
            // is null makes this throw NullPointerException.
            if (profileQuestionGroup.getCategory().equals(category)) {
                group = profileQuestionGroup;
                break;
            }
        }

        // A new group is added when none matches the category, or always when the flag is set
        if (group == null || addNewResponse) {
            group = new ProfileQuestionGroup();
            group.setCategory(category);
            ProfileQuestionGroups.add(group);
        }

        // Groups created here, or supplied by a caller without a question list, get an empty list
        // before the search.
        if (group.getQuestions() == null) {
            group.setQuestions(new ArrayList<ProfileQuestion>());
        }

        ProfileQuestion profileQuestion = null;

        for (ProfileQuestion question : group.getQuestions()) {
            if (question.getText().equals(questionText)) {
                profileQuestion = question;
                break;
            }
        }

        // Only question text not already in the group is added. Because the three-argument
        // overload always gets a new group, it always adds a new question here.
        if (profileQuestion == null) {
            profileQuestion = new ProfileQuestion();
            profileQuestion.setText(questionText);
            group.getQuestions().add(profileQuestion);
        }

        if (profileQuestion.getResponses() == null) {
            profileQuestion.setResponses(new ArrayList<ProfileQuestionResponse>());
        }

        // Duplicates are skipped. With addNewResponse false, repeating ("Eyes","Blue","Basics")
        // finds the same group and question and still leaves a single Blue response.
        boolean hasResponse = false;
        for (ProfileQuestionResponse questionResponse : profileQuestion.getResponses()) {
            if (questionResponse.getText().equals(response)) {
                hasResponse = true;
                break;
            }
        }
        if (!hasResponse)
        {
            ProfileQuestionResponse qr = new ProfileQuestionResponse();
            qr.setText(response);
            profileQuestion.getResponses().add(qr);
        }

    }

    public void AddQuestionResponse(int questionID, int responseID, String response, boolean addNewResponse) {
    }


    /**
     * Returns the same class named in the DataRequest type argument.
     */
    @Override
    public Class<UpdateProfileDetailResponse> getDataType() {
        return UpdateProfileDetailResponse.class;
    }


}
