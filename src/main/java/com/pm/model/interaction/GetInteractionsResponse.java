package com.pm.model.interaction;

import com.pm.model.core.PagedResponse;

import java.util.List;

public class GetInteractionsResponse extends PagedResponse
{
	//<summary>
	//List of interaction profiles
	//</summary>
	private List<Interaction> Interactions;

	//<summary>
	//List of interaction profiles
	//</summary>
	public final List<Interaction> getInteractions()
	{
		return Interactions;
	}
	/**
	 * The list reference is kept, not copied, and null is accepted.
	 */
	public final void setInteractions(List<Interaction> value)
	{
		Interactions = value;
	}

	//<summary>
	//Type of interactions that are being returned
	//</summary>
	private InteractionType Type;

	//<summary>
	//Type of interactions that are being returned
	//</summary>
	public final InteractionType getType()
	{
		return Type;
	}
	/**
	 * Nothing here checks that each listed Interaction has this same type.
	 */
	public final void setType(InteractionType value)
	{
		Type = value;
	}

	//<summary>
	//Direction of interactions that are being returned
	//</summary>
	private InteractionDirection Direction;

	//<summary>
	//Direction of interactions that are being returned
	//</summary>
	public final InteractionDirection getDirection()
	{
		return Direction;
	}
	/**
	 * Nothing here checks that each listed Interaction has this same direction.
	 */
	public final void setDirection(InteractionDirection value)
	{
		Direction = value;
	}
}
