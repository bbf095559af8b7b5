/*
 * Holds one page query for interactions: a direction, an interaction type, a page size and a page
 * number, all fixed in the constructor and read through getters. getDataType ties the request to
 * GetInteractionsResponse, the type parameter it extends DataRequest with.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.interaction.GetInteractionsResponse;
import com.pm.model.interaction.InteractionDirection;
import com.pm.model.interaction.InteractionType;

/**
 * One page of the member's interactions of a type, inbound or outbound.
 */
public class GetInteractionsRequest extends DataRequest<GetInteractionsResponse> {

	private final InteractionDirection direction;
	private final InteractionType type;
	private final int pageSize;
	private final int page;

	public GetInteractionsRequest(InteractionDirection direction, InteractionType type, int pageSize, int page) {
		this.direction = direction;
		this.type = type;
		this.pageSize = pageSize;
		this.page = page;
	}

	public InteractionDirection getDirection() {
		return direction;
	}

	public InteractionType getType() {
		return type;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getPage() {
		return page;
	}

	@Override
	public Class<GetInteractionsResponse> getDataType() {
		// Returns the class token of the response type named in the extends clause.
		return GetInteractionsResponse.class;
	}
}
