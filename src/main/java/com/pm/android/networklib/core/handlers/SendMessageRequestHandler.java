/*
 * Sends a text message to another member. buildBody writes the type, text, subject, optional reply
 * and draft ids, and a nested Recipient object, and send posts the body to the interaction API.
 * send builds a call only when the type is Message and returns null for any other type.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.SendMessageRequest;
import com.pm.model.communication.CommunicationType;
import com.pm.model.communication.SendCommunicationResponse;

public class SendMessageRequestHandler extends JsonRequestHandler<SendMessageRequest, SendCommunicationResponse>
{
    private static final String TAG = SendMessageRequestHandler.class.getSimpleName();

    @Override
    public JsonObject buildBody(SendMessageRequest request)
    {
        JsonObject  params = new JsonObject ();
        params.addProperty("CommunicationType", request.getCommunicationType().getValue());
        // A null text is written as JSON null instead of being left out, because Gson's
        // addProperty stores null as JsonNull. The same holds for Subject below.
        params.addProperty("Text", request.getText());
        // A null or 0 reply id means the message is not a reply, so ReplyToMessageId is omitted.
        if(request.getReplyToId() != null && request.getReplyToId() != 0)
            params.addProperty("ReplyToMessageId", request.getReplyToId());
        // Draft ids follow the same rule: a null or 0 id omits DraftMessageId, while 7 would be
        // sent.
        if(request.getDraftId() != null && request.getDraftId() != 0)
            params.addProperty("DraftMessageId", request.getDraftId());
        params.addProperty("Subject", request.getSubject());
        JsonObject recipient = new JsonObject();
        recipient.addProperty("EncodedMemberId", request.getRecipient().getEncodedMemberId());
        // A SiteId of 0 is omitted, which leaves only EncodedMemberId in the recipient.
        if(request.getRecipient().getSiteId() != 0)
            recipient.addProperty("SiteId", request.getRecipient().getSiteId());

        params.add("Recipient", recipient);

        return params;
    }

    @Override
    public Call<SendCommunicationResponse> send(SendMessageRequest request, JsonObject params)
    {
        Call<SendCommunicationResponse> call = null;

        if(request.getCommunicationType() == CommunicationType.Message) {
            call = MatchClient.getInstance().getInteractionApi().sendMessage(params);
        }

        return call;
    }

    @Override
    public RequestHandler<SendMessageRequest, SendCommunicationResponse> newInstance()
    {
        return new SendMessageRequestHandler();
    }
}
