/*
 * Fetches the message history with one member. buildBody sends only EncodedMemberId in a flat JSON
 * object, and send posts it to getMessageHistory on the interaction API.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.MessageHistoryRequest;
import com.pm.model.interaction.MessageHistoryResponse;

public class MessageHistoryHandler extends JsonRequestHandler<MessageHistoryRequest, MessageHistoryResponse> {
    private static final String TAG = MessageHistoryHandler.class.getSimpleName();

    @Override
    public RequestHandler<MessageHistoryRequest, MessageHistoryResponse> newInstance() {
        return new MessageHistoryHandler();
    }

    @Override
    public JsonObject buildBody(MessageHistoryRequest request) {
        JsonObject body = new JsonObject();
        // If getEncodedMemberId returns null, addProperty stores a JSON null under the key rather
        // than leaving it out.
        body.addProperty("EncodedMemberId",request.getEncodedMemberId());
        return body;
    }

    @Override
    public Call<MessageHistoryResponse> send(MessageHistoryRequest request, JsonObject params) {
        return MatchClient.getInstance().getInteractionApi().getMessageHistory(params);
    }
}
