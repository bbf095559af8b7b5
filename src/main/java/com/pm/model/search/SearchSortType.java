/*
 * Enum of member search orderings, each holding an integer code and a display label. As each
 * constant is built, its constructor records it in a shared map keyed by code, so forValue can
 * turn a stored code back into the constant.
 */
package com.pm.model.search;

/** 
 Used to Define Member Search Ordering.
*/
public enum SearchSortType
{
	Default(0, "Default"),
	Activity(1, "Activity"),
	NewMembers(2, "Newest"),
	Distance(3, "Distance"),
	MembersOnline(4, "Online");

	private String displayName;

	private static java.util.HashMap<Integer, SearchSortType> mappings;
	/**
	 * Created on first use because each constant's constructor needs the map, and enum
	 * constructors run before ordinary static initializers.
	 */
	private static java.util.HashMap<Integer, SearchSortType> getMappings()
	{
		// For thread safety
		if (mappings == null)
		{
			synchronized (SearchSortType.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, SearchSortType>();
				}
			}
		}
		return mappings;
	}

	private int intValue;
	private SearchSortType(int value, String disp)
	{
		this.intValue = value;
		this.displayName = disp;
		SearchSortType.getMappings().put(value, this);
	}

	public String getDisplayName()
	{
		return this.displayName;
	}

	public int getValue()
	{
		return intValue;
	}

	public static SearchSortType forValue(int value)
	{
		// Returns null for any code with no constant, e.g. forValue(3) gives Distance and
		// forValue(9) gives null.
		return getMappings().get(value) != null ? getMappings().get(value) : null;
	}
}
