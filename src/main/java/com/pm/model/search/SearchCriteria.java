package com.pm.model.search;

import com.pm.model.core.PublicItem;

/**
 * One named search criterion; the name is a key drawn from MultiOption or SingleOption and the
 * value is always held as a string.
 */
public class SearchCriteria extends PublicItem
{
	private String Name;
	private String Value;

	public SearchCriteria()
	{
	}
	/**
	 * Stores value.toString(), so a null value throws NullPointerException here, and numbers or
	 * booleans are kept as their text form, e.g. 25 becomes "25".
	 */
	public SearchCriteria(String name, Object value)
	{
		setName(name);
		setValue(value.toString());
	}

	/** 
	 Name of Search Criteria used as a key in the SearchCriteria Dictionary
	 
	*/
	public final String getName()
	{
		return Name;
	}
	public final void setName(String value)
	{
		Name = value;
	}

	/** 
	 Value of Search Criteria, retrieved from SearchCriteria Item Value
	 
	*/
	public final String getValue()
	{
		return Value;
	}
	public final void setValue(String value)
	{
		Value = value;
	}


	/** 
	 Multi-Option Search Criteria, represents search criteria that have options.
	 Used as Name in SearchCriteria Dictionary
	 
	*/
	public static class MultiOption
	{
		public static final String ChurchActivities = "ChurchActivities";
		public static final String Complexions = "Complexions";
		public static final String Denominations = "Denominations";
		public static final String Ethnicities = "Ethnicities";
		public static final String GeneralBuilds = "GeneralBuilds";
		public static final String KeepKoshers = "KeepKoshers";
		public static final String Languages = "Languages";
		public static final String LivingSituations = "LivingSituations";
		public static final String MaritalStatuses = "MaritalStatuses";
		public static final String Missions = "Missions";
		public static final String RelationshipExpectations = "RelationshipExpectations";
		public static final String Religions = "Religions";
		public static final String SmokingPreferences = "SmokingPreferences";
		public static final String Synagogues = "Synagogues";
		public static final String TempleStatuses = "TempleStatuses";
		public static final String ZodiacSigns = "ZodiacSigns";
	}

	/** 
	 Single-Option Search Criteria Options, represents search criteria that have a single option,
	 as opposed to a list of options.
	 Used as Name in SearchCriteria Dictionary.
	 
	*/
	public static class SingleOption
	{
		public static final String Children = "Children";
		public static final String ChildrenAtHome = "ChildrenAtHome";
		public static final String Country = "Country";
		public static final String DisplayAsGallery = "DisplayAsGallery";
		public static final String Gender = "Gender";
		public static final String HasAudio = "HasAudio";
		public static final String HasGreeting = "HasGreeting";
		public static final String HasPersonality = "HasPersonality";
		public static final String HasPhotos = "HasPhotos";
		public static final String HasVideo = "HasVideo";
		/**
		 * MinAge and MaxAge, and likewise MinHeight and MaxHeight, are separate keys, so a range
		 * needs two entries.
		 */
		public static final String MaxAge = "MaxAge";
		public static final String MaxHeight = "MaxHeight";
		public static final String Miles = "Miles";
		public static final String MinAge = "MinAge";
		public static final String MinHeight = "MinHeight";
		public static final String Occupation = "Occupation";
		public static final String State = "State";
		public static final String ZipPostalCode = "ZipPostalCode";
	}
}
