/*
 * Sends a like on another member's photo. buildBody writes the type, the media id and a Recipient
 * object, and send posts the body to the interaction API. send builds a call only when the type is
 * PhotoLike and returns null for any other type.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.SendPhotoLikeRequest;
import com.pm.model.communication.CommunicationType;
import com.pm.model.communication.SendCommunicationResponse;

public class SendPhotoLikeRequestHandler extends JsonRequestHandler<SendPhotoLikeRequest, SendCommunicationResponse>
{
    private static final String TAG = SendPhotoLikeRequestHandler.class.getSimpleName();

    @Override
    public JsonObject buildBody(SendPhotoLikeRequest request)
    {
        JsonObject  params = new JsonObject ();
        params.addProperty("CommunicationType", request.getCommunicationType().getValue());
        // MediaId is always written. Unlike the photo-comment body, this body has no Text key.
        params.addProperty("MediaId", request.getMediaId());
        JsonObject  recipient = new JsonObject ();
        recipient.addProperty("EncodedMemberId", request.getRecipient().getEncodedMemberId());
        // A SiteId of 0 is omitted, which leaves only EncodedMemberId in the recipient.
        if(request.getRecipient().getSiteId() != 0)
            recipient.addProperty("SiteId", request.getRecipient().getSiteId());

        params.add("Recipient", recipient);

        return params;
    }

    @Override
    public Call<SendCommunicationResponse> send(SendPhotoLikeRequest request, JsonObject params)
    {
        Call<SendCommunicationResponse> call = null;

        if(request.getCommunicationType() == CommunicationType.PhotoLike) {
            call = MatchClient.getInstance().getInteractionApi().sendPhotoLike(params);
        }

        return call;
    }

    @Override
    public RequestHandler<SendPhotoLikeRequest, SendCommunicationResponse> newInstance()
    {
        return new SendPhotoLikeRequestHandler();
    }
}
