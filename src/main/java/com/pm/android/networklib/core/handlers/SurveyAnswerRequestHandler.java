/*
 * Submits one survey answer to the member API. buildBody writes a version, the question number, at
 * most one answer value and an optional skipped flag, and send posts the body unchanged.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.EmptyResponse;
import com.pm.data.request.SurveyAnswerRequest;

public class SurveyAnswerRequestHandler extends JsonRequestHandler<SurveyAnswerRequest, EmptyResponse>
{
    private static final String TAG = SurveyAnswerRequestHandler.class.getSimpleName();

    @Override
    public JsonObject buildBody(SurveyAnswerRequest request)
    {
        JsonObject  params = new JsonObject ();
        // The version is always 1, whatever the request holds.
        params.addProperty("version", 1);
        params.addProperty("question", request.getQuestionNumber());
        // All three answer kinds share the key "answer". If more than one is set, each later
        // addProperty replaces the earlier one, so text wins over boolean and boolean wins over
        // number.
        if(request.getNumberAnswer() != null)
            params.addProperty("answer", request.getNumberAnswer().toString());
        if(request.getBooleanAnswer() != null)
            params.addProperty("answer", request.getBooleanAnswer().toString());
        if(request.getTextAnswer() != null)
            params.addProperty("answer", request.getTextAnswer());

        // skipped is written only when it is true. A null or false value leaves the key out rather
        // than sending false.
        if(request.getSkipped() != null && request.getSkipped() == true)
            params.addProperty("skipped", true);

        return params;
    }

    @Override
    public Call<EmptyResponse> send(SurveyAnswerRequest request, JsonObject params)
    {
        return MatchClient.getInstance().getMemberApi().submitSurvey(params);
    }

    @Override
    public RequestHandler<SurveyAnswerRequest, EmptyResponse> newInstance()
    {
        return new SurveyAnswerRequestHandler();
    }
}
