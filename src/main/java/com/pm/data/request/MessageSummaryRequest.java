/*
 * Describes one page of message summaries: the folder, sort type and direction, grouping, page
 * number, page size and a cache key. Every field starts as null or 0 and is set one at a time
 * through setters. No value is checked.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.core.SortDirection;
import com.pm.model.interaction.MessageFolder;
import com.pm.model.interaction.MessageGrouping;
import com.pm.model.interaction.MessageSortType;
import com.pm.model.interaction.MessageSummaryResponse;

import java.util.UUID;

public class MessageSummaryRequest extends DataRequest<MessageSummaryResponse> {

	private MessageFolder Folder;

	private MessageSortType SortType;

	/**
	 * The field has the same name as its type, so wherever a bare name could mean either, such as
	 * SortDirection.X, Java resolves it to the field; qualify the type fully if its members are
	 * needed inside this class.
	 */
	private SortDirection SortDirection;

	private MessageGrouping Grouping;

	private int Page;

	private int PageSize;

	/**
	 * Null by default. UUID is immutable, so sharing this reference with the caller lets neither
	 * side change it.
	 */
	private UUID CacheKey;

	public MessageFolder getFolder() {
		return Folder;
	}

	public void setFolder(MessageFolder folder) {
		Folder = folder;
	}

	public MessageSortType getSortType() {
		return SortType;
	}

	public void setSortType(MessageSortType sortType) {
		SortType = sortType;
	}

	public SortDirection getSortDirection() {
		return SortDirection;
	}

	public void setSortDirection(SortDirection sortDirection) {
		SortDirection = sortDirection;
	}

	public MessageGrouping getGrouping() {
		return Grouping;
	}

	public void setGrouping(MessageGrouping grouping) {
		Grouping = grouping;
	}

	public int getPage() {
		return Page;
	}

	public void setPage(int page) {
		Page = page;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public UUID getCacheKey() {
		return CacheKey;
	}

	public void setCacheKey(UUID cacheKey) {
		CacheKey = cacheKey;
	}

	@Override
	public Class<MessageSummaryResponse> getDataType() {
		return MessageSummaryResponse.class;
	}
}
