package com.pm.model.interaction;

import com.pm.model.core.PagedResponse;
import com.pm.model.core.SortDirection;

import java.util.List;

/**
 * Paging fields come from PagedResponse; this class adds folder, sort and grouping.
 */
public class MessageSummaryResponse extends PagedResponse
{
	//<summary>
	//Folder that is being viewed
	//</summary>
	private MessageFolder Folder;

	//<summary>
	//Folder that is being viewed
	//</summary>
	public final MessageFolder getFolder()
	{
		return Folder;
	}
	public final void setFolder(MessageFolder value)
	{
		Folder = value;
	}

	//<summary>
	//Messages
	//</summary>
	private List<Interaction> Messages;

	//<summary>
	//Messages
	//</summary>
	public final List<Interaction> getMessages()
	{
		return Messages;
	}
	/**
	 * The list reference is kept, not copied, and null is accepted.
	 */
	public final void setMessages(List<Interaction> value)
	{
		Messages = value;
	}

	//<summary>
	//Sort type for collection of messages
	//</summary>
	private MessageSortType SortType;

	//<summary>
	//Sort type for collection of messages
	//</summary>
	public final MessageSortType getSortType()
	{
		return SortType;
	}
	/**
	 * Nothing here checks that the messages are actually in this order.
	 */
	public final void setSortType(MessageSortType value)
	{
		SortType = value;
	}

	//<summary>
	//Sort direction for collection of messages
	//</summary>
	private SortDirection SortDirection;

	//<summary>
	//Sort direction for collection of messages
	//</summary>
	public final SortDirection getSortDirection()
	{
		return SortDirection;
	}
	/**
	 * Nothing here checks that the messages are actually in this direction.
	 */
	public final void setSortDirection(SortDirection value)
	{
		SortDirection = value;
	}

	//<summary>
	//Message grouping for collection of messages
	//</summary>
	private MessageGrouping Grouping;

	//<summary>
	//Message grouping for collection of messages
	//</summary>
	public final MessageGrouping getGrouping()
	{
		return Grouping;
	}
	/**
	 * Nothing here checks that the messages match this grouping; None means no grouping.
	 */
	public final void setGrouping(MessageGrouping value)
	{
		Grouping = value;
	}
}
