/*
 * String keys that name profile questions and question categories, held as constants so every
 * lookup uses the same exact text.
 */
package com.pm.model.profile;

public final class ProfileQuestionKeys {
    /**
     * Some keys are spaced display labels ("About Me") and others are camel-case identifiers
     * ("CountryCode"); matching on these is an exact, case-sensitive string compare, so a value
     * must not be reformatted.
     */
    public static final String AboutMe = "About Me";
    public static final String Birthdate = "Birth Date";
    public static final String City = "City";
    public static final String CountryCode = "CountryCode";
    public static final String StateProvince = "StateProvince";
    public static final String ZipPostalCode = "ZipPostalCode";

    /**
     * The two gender keys are identifiers rather than labels.
     */
    public static final String MemberGender = "MemberGender";
    public static final String SeekingGender = "SeekingGender";

    /**
     * Several constants differ from their text: LookingFor is "Relationship Expectations",
     * Children is "Number of Children", Hair is "Hair Color" and BodyType is "General Build", so
     * search by value, not constant name.
     */
    public static final String LookingFor = "Relationship Expectations";
    public static final String GreetingLookingFor = "Looking For (Greeting)";
    public static final String LikeToAdd = "Like To Add";
    public static final String MaritalStatus = "Marital Status";
    public static final String Children = "Number of Children";
    public static final String LivingAtHome = "Living at Home";
    public static final String SynagogueAttendance = "Synagogue Attendance";
    public static final String SmokingPreference = "Smoking Preference";
    public static final String KeepKosher = "Keep Kosher";
    /**
     * Includes the parentheses, which are part of the key.
     */
    public static final String Pets = "Pet(s)";
    public static final String Hair = "Hair Color";
    public static final String Eyes = "Eye Color";
    public static final String Height = "Height";
    public static final String PoliticalAffiliation = "Political Affiliation";
    public static final String Religion = "Religion";
    public static final String ReligiousBackground = "Religious Background";
    public static final String Ethnicity = "Ethnicity";
    public static final String Education = "Education";
    public static final String Occupation = "Occupation";
    public static final String Income = "Income";
    public static final String Retired = "Retired";
    public static final String HometownCountry = "Hometown Country";
    /**
     * Includes the slash, which is part of the key.
     */
    public static final String HometownState = "Hometown State/Province";
    public static final String HometownCity = "Hometown City";
    public static final String BodyType = "General Build";
    public static final String Punctual = "Punctual";
    public static final String Patient = "Patient";
    public static final String Romantic = "Romantic";
    public static final String Cooking = "Cooking";
    public static final String Movies = "Movies";
    public static final String Reading = "Reading";
    public static final String Theatre = "Theatre";

    /**
     * Category names, kept apart from the question keys above; "Details" and "Core" are
     * categories, not questions.
     */
    public static final String CategoryNameGreetings = "Greetings";
    public static final String CategoryNameCore = "Core";
    public static final String CategoryNameDetails = "Details";
    public static final String CategoryNamePersonality = "Personality";
    public static final String CategoryNameInterests = "Interests";
    public static final String CategoryNameMessageIdeas = "Message Ideas";
}
