/*
 * Reports a member. The body always carries the reported member's encoded id and site id. It adds
 * media, concern type, block flag and extra text only when they are present, then goes to the
 * member API's reportConcern call.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.RequestHandlerRegistry;
import com.pm.data.request.ReportConcernRequest;
import com.pm.model.profile.ReportConcernResponse;

/**
 * Reports an account
 */
public class ReportConcernHandler extends JsonRequestHandler<ReportConcernRequest, ReportConcernResponse> {

    private static final String tag = ReportConcernHandler.class.getSimpleName();

    static {
        RequestHandlerRegistry.getInstance().registerHandler(ReportConcernRequest.class, new ReportConcernHandler());
    }

    @Override
    public RequestHandler<ReportConcernRequest, ReportConcernResponse> newInstance() {
        return new ReportConcernHandler();
    }

    @Override
    public JsonObject buildBody(ReportConcernRequest request) {

        JsonObject requestBody = new JsonObject();

        JsonObject member = new JsonObject();
        // getMemberProfile must be non-null, or building the body throws NullPointerException.
        member.addProperty("EncodedMemberId", request.getMemberProfile().getEncodedMemberId());
        member.addProperty("SiteId", request.getMemberProfile().getSiteId());

        requestBody.add("MemberProfile", member);

        // Null optional values are left out rather than sent as JSON null, so the server sees each
        // key only when it has a value.
        if (request.getMediaId() != null){
            requestBody.addProperty("MediaId", request.getMediaId());
        }

        if (request.getConcernType() != null){
            requestBody.addProperty("ConcernType", request.getConcernType().getValue());
        }

        if (request.getBlockMember() != null){
            requestBody.addProperty("BlockMember", request.getBlockMember());
        }

        // TextUtils.isEmpty treats both null and an empty string as absent.
        if (!TextUtils.isEmpty(request.getAdditionalInfo())) {
            requestBody.addProperty("AdditionalInfo", request.getAdditionalInfo());
        }

        return requestBody;
    }

    @Override
    public Call<ReportConcernResponse> send(ReportConcernRequest request, JsonObject requestBody) {
        return MatchClient.getInstance().getMemberApi().reportConcern(requestBody);
    }
}
