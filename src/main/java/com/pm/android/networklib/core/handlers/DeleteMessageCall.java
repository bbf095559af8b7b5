/*
 * Builds the JSON body for deleting messages from a folder and hands it to the interaction API's
 * deleteMessage call. buildBody lists the message ids and the source folder; send ignores its
 * request argument and returns the unexecuted Retrofit call for the given body.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.DeleteMessageRequest;
import com.pm.model.interaction.DeleteMessageResponse;

public class DeleteMessageCall extends JsonRequestHandler<DeleteMessageRequest, DeleteMessageResponse> {
    private static final String TAG = DeleteMessageCall.class.getSimpleName();

    @Override
    public RequestHandler<DeleteMessageRequest, DeleteMessageResponse> newInstance() {
        return new DeleteMessageCall();
    }

    @Override
    public JsonObject buildBody(DeleteMessageRequest request) {
        JsonObject params = new JsonObject();

        // A null id list omits MessageIds altogether, while an empty list sends an empty array.
        if(request.getMessageIds() != null) {
            JsonArray messages = new JsonArray();

            for (Long id : request.getMessageIds()) {
                messages.add(id);
            }

            params.add("MessageIds", messages);
        }
        // getSourceFolder() must be non-null, since getValue() is called on it unconditionally.
        params.addProperty("SourceFolder", request.getSourceFolder().getValue());


        return params;
    }

    @Override
    public Call<DeleteMessageResponse> send(DeleteMessageRequest request, JsonObject params) {
        return MatchClient.getInstance().getInteractionApi().deleteMessage(params);
    }
}
