package com.pm.android.networklib.core.handlers;

import api.ApiCall;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.NetworkClient;
import com.pm.data.request.ShowSurveyRequest;
import com.pm.model.survey.ShowSurveyResponse;

/**
 * Asks the account API whether a survey should be shown; the request carries no parameters.
 */
public class ShowSurveyRequestHandler extends JsonRequestHandler<ShowSurveyRequest, ShowSurveyResponse>
{
    private static final String TAG = ShowSurveyRequestHandler.class.getSimpleName();

    @Override
    public JsonObject buildParams(ShowSurveyRequest request)
    {
        // Always an empty body.
        return new JsonObject();
    }

    @Override
    public ApiCall<ShowSurveyResponse> send(ShowSurveyRequest request, JsonObject params)
    {
        return NetworkClient.getInstance().getAccountApi().showSurvey(params);
    }

    @Override
    public RequestHandler<ShowSurveyRequest, ShowSurveyResponse> newInstance()
    {
        return new ShowSurveyRequestHandler();
    }
}
