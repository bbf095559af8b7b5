/*
 * Sets the order number of an impression through the upgrade API of the MatchClient singleton.
 * buildBody copies two values from the request into a flat JSON object, and send posts that object
 * unchanged.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.SetOrderForImpressionRequest;
import com.pm.model.upgrade.SetOrderForImpressionResponse;

public class SetOrderForImpressionRequestHandler extends JsonRequestHandler<SetOrderForImpressionRequest, SetOrderForImpressionResponse>
{
    private static final String TAG = SetOrderForImpressionRequestHandler.class.getSimpleName();

    @Override
    public JsonObject buildBody(SetOrderForImpressionRequest request)
    {
        JsonObject  params = new JsonObject ();

        // Both keys are always written, whatever their values, because neither is checked for 0 or
        // null.
        params.addProperty("ImpressionId", request.getImpressionId());
        params.addProperty("OrderNumber", request.getOrderNumber());

        return params;
    }

    @Override
    public Call<SetOrderForImpressionResponse> send(SetOrderForImpressionRequest request, JsonObject params)
    {
        return MatchClient.getInstance().getUpgradeApi().setOrderForImpression(params);
    }

    @Override
    public RequestHandler<SetOrderForImpressionRequest, SetOrderForImpressionResponse> newInstance()
    {
        return new SetOrderForImpressionRequestHandler();
    }
}
