/*
 * Sends a flirt to another member. buildBody writes the communication type, an optional feature,
 * optional reply and flirt ids, and a nested Recipient object, and send posts that body to the
 * interaction API. send builds a call only when the request's type is Flirt and returns null for
 * any other type.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.SendFlirtRequest;
import com.pm.model.communication.CommunicationType;
import com.pm.model.communication.SendCommunicationResponse;

public class SendFlirtRequestHandler extends JsonRequestHandler<SendFlirtRequest, SendCommunicationResponse>
{
    private static final String TAG = SendFlirtRequestHandler.class.getSimpleName();

    @Override
    public JsonObject buildBody(SendFlirtRequest request)
    {
        JsonObject  params = new JsonObject ();
        params.addProperty("CommunicationType", request.getCommunicationType().getValue());
        // Feature is added only when it is set, in its toString form.
        if(request.getFeature() != null)
            params.addProperty("Feature", request.getFeature().toString());
        // Null and 0 both mean there is no message to reply to, so the key is left out. For
        // example, 0 omits ReplyToMessageId and 42 sends it.
        if(request.getReplyToId() != null && request.getReplyToId() != 0)
            params.addProperty("ReplyToMessageId", request.getReplyToId());
        // A flirt id of 0 counts as unset and is omitted.
        if(request.getFlirtId() != 0)
            params.addProperty("FlirtId", request.getFlirtId());
        JsonObject recipient = new JsonObject();
        recipient.addProperty("EncodedMemberId", request.getRecipient().getEncodedMemberId());
        // A SiteId of 0 is omitted, which leaves only EncodedMemberId in the recipient.
        if(request.getRecipient().getSiteId() != 0)
            recipient.addProperty("SiteId", request.getRecipient().getSiteId());

        params.add("Recipient", recipient);

        return params;
    }

    @Override
    public Call<SendCommunicationResponse> send(SendFlirtRequest request, JsonObject params)
    {
        Call<SendCommunicationResponse> call = null;

        if(request.getCommunicationType() == CommunicationType.Flirt) {
            call = MatchClient.getInstance().getInteractionApi().sendFlirt(params);
        }

        return call;
    }

    @Override
    public RequestHandler<SendFlirtRequest, SendCommunicationResponse> newInstance()
    {
        return new SendFlirtRequestHandler();
    }
}
