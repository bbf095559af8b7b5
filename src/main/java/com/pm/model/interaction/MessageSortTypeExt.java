/*
 * Maps a message sort type to a lowercase keyword; DateSent gives "date" and LikeComment gives
 * "like".
 */
package com.pm.model.interaction;

public final class MessageSortTypeExt
{
	public static String ToSqlString(MessageSortType type)
	{
		// A null type throws NullPointerException.
		switch (type)
		{
			case Subject:
				return "subject";
			case DateSent:
				return "date";
			case Viewed:
				return "viewed";
			case Replied:
				return "replied";
			case Message:
				return "message";
			case Flirt:
				return "flirt";
			case LikeComment:
				return "like";
			case ChatRequest:
				return "chat";
			case NeedsReply:
				return "needsreply";
			case Unread:
				return "unread";
			case Online:
				return "online";
			case Username:
				return "username";
			// Only None reaches here, yielding an empty string.
			default:
				return "";
		}
	}
}
