/*
 * Fetches member counts. The static block registers a handler for MemberCountsRequest when the
 * class loads. buildBody ignores the request and returns an empty JSON object, and send passes
 * that object to getMemberCounts.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.RequestHandlerRegistry;
import com.pm.data.request.MemberCountsRequest;
import com.pm.model.member.MemberCountsResponse;

public class MemberCountsHandler extends JsonRequestHandler<MemberCountsRequest, MemberCountsResponse> {
  private static final String TAG = MemberCountsHandler.class.getSimpleName();

  static {
    RequestHandlerRegistry.getInstance().registerHandler(MemberCountsRequest.class, new MemberCountsHandler());
  }

  @Override
  public RequestHandler<MemberCountsRequest, MemberCountsResponse> newInstance() {
    // Gives a fresh handler on each call, separate from the one built in the static block.
    return new MemberCountsHandler();
  }

  @Override
  public JsonObject buildBody(MemberCountsRequest memberCountsRequest) {
    return new JsonObject();
  }

  @Override
  public Call<MemberCountsResponse> send(MemberCountsRequest request, JsonObject params) {
    return MatchClient.getInstance().getMemberApi().getMemberCounts(params);
  }
}
