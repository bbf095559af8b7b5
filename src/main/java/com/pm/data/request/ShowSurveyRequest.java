/*
 * Request with no fields of its own; it only reports ShowSurveyResponse as its response class.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.survey.ShowSurveyResponse;

public class ShowSurveyRequest extends DataRequest<ShowSurveyResponse> {
    @Override
    public Class<ShowSurveyResponse> getDataType() {
        return ShowSurveyResponse.class;
    }
}
