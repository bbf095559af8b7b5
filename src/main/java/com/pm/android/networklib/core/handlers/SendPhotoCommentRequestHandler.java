/*
 * Sends a comment on another member's photo. buildBody writes the type, the comment text, the
 * media id and a Recipient object, and send posts the body to the interaction API. send builds a
 * call only when the type is PhotoComment and returns null for any other type.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.SendPhotoCommentRequest;
import com.pm.model.communication.CommunicationType;
import com.pm.model.communication.SendCommunicationResponse;

public class SendPhotoCommentRequestHandler extends JsonRequestHandler<SendPhotoCommentRequest, SendCommunicationResponse>
{
    private static final String TAG = SendPhotoCommentRequestHandler.class.getSimpleName();

    @Override
    public JsonObject buildBody(SendPhotoCommentRequest request)
    {
        JsonObject  params = new JsonObject ();
        params.addProperty("CommunicationType", request.getCommunicationType().getValue());
        // A null text is written as JSON null, because Gson's addProperty stores null as JsonNull.
        params.addProperty("Text", request.getText());
        // MediaId is always written and identifies the photo being commented on.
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
    public Call<SendCommunicationResponse> send(SendPhotoCommentRequest request, JsonObject params)
    {
        Call<SendCommunicationResponse> call = null;

        if(request.getCommunicationType() == CommunicationType.PhotoComment) {
            call = MatchClient.getInstance().getInteractionApi().sendPhotoComment(params);
        }

        return call;
    }

    @Override
    public RequestHandler<SendPhotoCommentRequest, SendCommunicationResponse> newInstance()
    {
        return new SendPhotoCommentRequestHandler();
    }
}
