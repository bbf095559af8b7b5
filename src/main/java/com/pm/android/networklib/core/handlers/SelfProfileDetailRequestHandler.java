/*
 * Requests the member's own profile detail at a chosen detail level, sending a one-property body
 * to the member API of the MatchClient singleton. A static initializer registers a handler
 * instance with the RequestHandlerRegistry singleton. That registration runs once, when the class
 * is initialized, and not each time the class is constructed.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.RequestHandlerRegistry;
import com.pm.data.request.SelfProfileDetailRequest;
import com.pm.model.profile.SelfProfileDetailResponse;

public class SelfProfileDetailRequestHandler extends JsonRequestHandler<SelfProfileDetailRequest, SelfProfileDetailResponse>
{

    private static final String TAG = SelfProfileDetailRequestHandler.class.getSimpleName();

    static
    {
        // The registered instance is keyed by SelfProfileDetailRequest.class.
        RequestHandlerRegistry.getInstance().registerHandler(SelfProfileDetailRequest.class, new SelfProfileDetailRequestHandler());
    }

    @Override
    public JsonObject buildBody(SelfProfileDetailRequest request)
    {
        JsonObject params = new JsonObject();
        // getDetailLevel must not be null, because getValue is called on it. The numeric value is
        // sent, not the enum name.
        params.addProperty("DetailLevel", request.getDetailLevel().getValue());
        return params;
    }

    @Override
    public Call<SelfProfileDetailResponse> send(SelfProfileDetailRequest request, JsonObject params)
    {
        return MatchClient.getInstance().getMemberApi().getSelfProfileDetail(params);
    }

    @Override
    public RequestHandler<SelfProfileDetailRequest, SelfProfileDetailResponse> newInstance()
    {
        return new SelfProfileDetailRequestHandler();
    }
}
