package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.BlockMemberRequest;
import com.pm.model.profile.BlockMemberResponse;

/**
 * Blocks a member identified by the encoded id and site id from the request's profile.
 */
public class BlockMemberHandler extends JsonRequestHandler<BlockMemberRequest, BlockMemberResponse> {
	private static final String TAG = BlockMemberHandler.class.getSimpleName();

	public BlockMemberHandler() {
	}

	@Override
	public RequestHandler<BlockMemberRequest, BlockMemberResponse> newInstance() {
		return new BlockMemberHandler();
	}

	@Override
	public JsonObject buildBody(BlockMemberRequest request) {
		JsonObject json = new JsonObject();

		// Add the member profile information
		JsonObject member = new JsonObject();
		// Only these two profile fields are sent, nested under MemberProfile.
		member.addProperty("EncodedMemberId", request.getMemberProfile().getEncodedMemberId());
		member.addProperty("SiteId", request.getMemberProfile().getSiteId());
		json.add("MemberProfile", member);

		return json;
	}

	@Override
	public Call<BlockMemberResponse> send(BlockMemberRequest request, JsonObject body) {
		return MatchClient.getInstance().getMemberApi().blockMember(body);
	}
}
