/*
 * Fetches one message. buildBody puts the folder's value and the message id into a flat JSON
 * object, and send posts it to getMessageDetail on the interaction API.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.MessageDetailRequest;
import com.pm.model.interaction.MessageDetailResponse;

public class MessageDetailHandler extends JsonRequestHandler<MessageDetailRequest, MessageDetailResponse> {
    private static final String TAG = MessageDetailHandler.class.getSimpleName();

    @Override
    public RequestHandler<MessageDetailRequest, MessageDetailResponse> newInstance() {
        return new MessageDetailHandler();
    }

    @Override
    public JsonObject buildBody(MessageDetailRequest request) {
        JsonObject body = new JsonObject();
        // Only what getValue returns is sent, not the folder itself, so a request with no folder
        // throws a NullPointerException here.
        body.addProperty("Folder",request.getFolder().getValue());
        body.addProperty("MessageId",request.getMessageId());
        return body;
    }

    @Override
    public Call<MessageDetailResponse> send(MessageDetailRequest request, JsonObject params) {
        return MatchClient.getInstance().getInteractionApi().getMessageDetail(params);
    }
}
