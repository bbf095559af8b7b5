package com.pm.model.survey;

import com.pm.model.core.Response;

/**
 * Survey to show to the member.
 */
public class ShowSurveyResponse extends Response {

    /**
     * False when the reply leaves it out, so no survey shows.
     */
    private boolean ShowSurvey;

    /** Whether the survey is to be shown to the member. */
    public boolean getShowSurvey() {
        return ShowSurvey;
    }
}
