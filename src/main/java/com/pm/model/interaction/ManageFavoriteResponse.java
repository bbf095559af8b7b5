package com.pm.model.interaction;

import com.pm.model.core.Response;

public class ManageFavoriteResponse extends Response
{
	//<summary>
	//Status of favorite
	//</summary>
	private FavoriteStatus FavoriteStatus;

	//<summary>
	//Status of favorite
	//</summary>
	public FavoriteStatus getFavoriteStatus()
	{
		return FavoriteStatus;
	}
	/**
	 * Nothing here ties this to the state of InteractionRecord.
	 */
	public void setFavoriteStatus(FavoriteStatus value)
	{
		FavoriteStatus = value;
	}

	//<summary>
	//Interaction record
	//</summary>
	private Interaction InteractionRecord;

	//<summary>
	//Interaction record
	//</summary>
	public Interaction getInteractionRecord()
	{
		return InteractionRecord;
	}
	/**
	 * May be null when the favorite action produced no interaction.
	 */
	public void setInteractionRecord(Interaction value)
	{
		InteractionRecord = value;
	}
}
