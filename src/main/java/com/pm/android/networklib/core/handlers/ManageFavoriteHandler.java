/*
 * Adds or removes a favorite member. buildBody wraps EncodedMemberId and SiteId in a "Member"
 * object, and send posts that body to addFavorite or removeFavorite. Both endpoints get the same
 * body shape, and only isAddFavorite decides between them.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.ManageFavoriteRequest;
import com.pm.model.interaction.ManageFavoriteResponse;

public class ManageFavoriteHandler extends JsonRequestHandler<ManageFavoriteRequest, ManageFavoriteResponse> {
  private static final String TAG = ManageFavoriteHandler.class.getSimpleName();

  @Override
  public RequestHandler<ManageFavoriteRequest, ManageFavoriteResponse> newInstance() {
    return new ManageFavoriteHandler();
  }

  @Override
  public JsonObject buildBody(ManageFavoriteRequest request) {
    JsonObject body = new JsonObject();

    JsonObject member = new JsonObject();
    member.addProperty("EncodedMemberId", request.getEncodedMemberId());
    member.addProperty("SiteId", request.getSiteId());

    body.add("Member", member);
    return body;
  }

  @Override
  public Call<ManageFavoriteResponse> send(ManageFavoriteRequest request, JsonObject body) {
    Call<ManageFavoriteResponse> call;
    // False covers removal, so every request not flagged as an add becomes a removeFavorite call.
    if (request.isAddFavorite()) {
      call = MatchClient.getInstance().getInteractionApi().addFavorite(body);
    } else {
      call = MatchClient.getInstance().getInteractionApi().removeFavorite(body);
    }
    return call;
  }
}
