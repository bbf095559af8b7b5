/*
 * Builds the message summary query body from the request's folder, grouping, sorting and paging
 * values, and passes it to the interaction API's getMessageSummary call.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.MessageSummaryRequest;
import com.pm.model.interaction.MessageSummaryResponse;

public class MessageSummaryHandler extends JsonRequestHandler<MessageSummaryRequest, MessageSummaryResponse> {

    private static final String tag = MessageSummaryHandler.class.getSimpleName();


    @Override
    public RequestHandler<MessageSummaryRequest, MessageSummaryResponse> newInstance() {
        return new MessageSummaryHandler();
    }

    @Override
    public JsonObject buildBody(MessageSummaryRequest request) {
        JsonObject requestBody = new JsonObject();
        // Folder, grouping, sort direction and sort type are each read through getValue(), so all
        // four must be non-null. A missing one throws NullPointerException while the body is
        // built, before any Call exists.
        requestBody.addProperty("Folder", request.getFolder().getValue());
        requestBody.addProperty("Grouping", request.getGrouping().getValue());
        requestBody.addProperty("SortDirection", request.getSortDirection().getValue());
        requestBody.addProperty("SortType", request.getSortType().getValue());
        // Page and PageSize are copied unchanged; no range check happens here.
        requestBody.addProperty("Page", request.getPage());
        requestBody.addProperty("PageSize", request.getPageSize());

        return requestBody;
    }

    @Override
    public Call<MessageSummaryResponse> send(MessageSummaryRequest request, JsonObject requestBody) {
        return MatchClient.getInstance().getInteractionApi().getMessageSummary(requestBody);
    }
}
