package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.SendImInterestedRequest;
import com.pm.model.communication.CommunicationType;
import com.pm.model.communication.SendCommunicationResponse;

public class SendImInterestedRequestHandler extends JsonRequestHandler<SendImInterestedRequest, SendCommunicationResponse>
{
    private static final String TAG = SendImInterestedRequestHandler.class.getSimpleName();

    @Override
    public JsonObject buildBody(SendImInterestedRequest request)
    {
        JsonObject  params = new JsonObject ();
        // getCommunicationType must not be null, because its getValue result is written here.
        params.addProperty("CommunicationType", request.getCommunicationType().getValue());
        JsonObject recipient = new JsonObject();
        recipient.addProperty("EncodedMemberId", request.getRecipient().getEncodedMemberId());
        // SiteId is always added here, including a value of 0, whereas the flirt, message and
        // photo handlers omit a SiteId of 0.
        recipient.addProperty("SiteId", request.getRecipient().getSiteId());
        params.add("Recipient", recipient);
        // getSource must not be null, because toString is called on it to build FeatureSource.
        params.addProperty("FeatureSource", request.getSource().toString());
        return params;
    }

    @Override
    public Call<SendCommunicationResponse> send(SendImInterestedRequest request, JsonObject params)
    {
        Call<SendCommunicationResponse> call = null;

        if(request.getCommunicationType() == CommunicationType.YesToImInterested) {
            call = MatchClient.getInstance().getInteractionApi().sendImInterested(params);
        }

        return call;
    }

    @Override
    public RequestHandler<SendImInterestedRequest, SendCommunicationResponse> newInstance()
    {
        return new SendImInterestedRequestHandler();
    }
}
