/*
 * Asks the member API whether a survey should be shown. The request carries no data, so buildBody
 * returns an empty JSON object and send posts it unchanged.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.ShowSurveyRequest;
import com.pm.model.survey.ShowSurveyResponse;

public class ShowSurveyRequestHandler extends JsonRequestHandler<ShowSurveyRequest, ShowSurveyResponse>
{
    private static final String TAG = ShowSurveyRequestHandler.class.getSimpleName();

    @Override
    public JsonObject buildBody(ShowSurveyRequest request)
    {
        // No field of the request is read, so every request gives the same body.
        return new JsonObject();
    }

    @Override
    public Call<ShowSurveyResponse> send(ShowSurveyRequest request, JsonObject params)
    {
        return MatchClient.getInstance().getMemberApi().showSurvey(params);
    }

    @Override
    public RequestHandler<ShowSurveyRequest, ShowSurveyResponse> newInstance()
    {
        return new ShowSurveyRequestHandler();
    }
}
