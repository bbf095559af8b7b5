/*
 * Member profile as read from JSON with Gson: most fields carry a SerializedName giving the
 * capitalized key, and each is exposed through a getter and setter that read or replace the field
 * directly. Member status is stored as its raw int code and converted to and from MemberStatus on
 * every access. Lists, photos, location and dates are returned as the same objects that were set,
 * so changes made by a caller show up in the profile. The class extends PublicItem and is itself
 * extended by ImInterestedMemberProfile.
 */
package com.pm.model.profile;

import com.google.gson.annotations.SerializedName;
import com.pm.model.core.Location;
import com.pm.model.core.PublicItem;
import com.pm.model.interaction.FavoriteStatus;
import com.pm.model.interaction.Interaction;
import com.pm.model.member.MemberStatus;

import java.util.Date;

public class MemberProfile extends PublicItem {
    /**
     * With SerializedName, Gson reads and writes this field under the key Age, matching case
     * exactly.
     */
    @SerializedName(value = "Age")
    private int age;
    /**
     * No SerializedName, so Gson uses the name given by its field naming policy, not a capitalized
     * key like its neighbours; the same holds for createdAt, lastActivityDate and memberId.
     */
    private Date birthdate;
    @SerializedName(value = "BirthdayFlirtSent")
    private boolean birthdayFlirtSent;
    @SerializedName(value = "Caption")
    private String caption;
    private Date createdAt;
    @SerializedName(value = "DoNotDisplay")
    private boolean doNotDisplay;
    @SerializedName(value = "EncodedMemberId")
    private String encodedMemberId;
    @SerializedName(value = "Favorite")
    private FavoriteStatus favorite;
    @SerializedName(value = "Gender")
    private Gender gender;
    @SerializedName(value = "Highlight")
    private boolean highlight;
    /**
     * getInteractions hands out this list itself, so edits through it change the profile.
     */
    @SerializedName(value = "Interactions")
    private java.util.List<Interaction> interactions;
    @SerializedName(value = "LastActive")
    private ActivityDate lastActive;
    /**
     * A long with no key mapping, separate from lastActive; nothing in this class links the two.
     */
    private long lastActivityDate;
    @SerializedName(value = "Location")
    private Location location;
    private int memberId;
    @SerializedName(value = "MessageHighlight")
    private boolean messageHighlight;
    @SerializedName(value = "MessageReadConfirmation")
    private boolean messageReadConfirmation;
    @SerializedName(value = "NewMember")
    private boolean newMember;
    @SerializedName(value = "Online")
    private boolean online;
    @SerializedName(value = "PrimaryPhoto")
    private MemberPhoto primaryPhoto;
    @SerializedName(value = "ProfileHighlight")
    private boolean profileHighlight;
    @SerializedName(value = "ProfileQuestions")
    private java.util.List<ProfileQuestionGroup> profileQuestions;
    /**
     * Set independently of secondaryPhotos; no method checks that it equals that list's size.
     */
    @SerializedName(value = "SecondaryPhotoCount")
    private int secondaryPhotoCount;
    @SerializedName(value = "SecondaryPhotos")
    private java.util.List<MemberPhoto> secondaryPhotos;
    @SerializedName(value = "SeekingGender")
    private Gender seekingGender;
    @SerializedName(value = "ShowBirthdayFlirt")
    private boolean showBirthdayFlirt;
    @SerializedName(value = "SiteId")
    private int siteId;
    /**
     * Raw status code from the MemberStatus key; read it through getMemberStatus, which converts
     * it.
     */
    @SerializedName(value = "MemberStatus")
    private int status;
    @SerializedName(value = "Username")
    private String username;

    /**
     * createdAt and birthdate are mutable java.util.Date objects; callers get the stored instance
     * itself, so changing it alters the profile.
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public long getLastActivityDate() {
        return lastActivityDate;
    }

    public void setLastActivityDate(long lastActivityDate) {
        this.lastActivityDate = lastActivityDate;
    }

    /**
     * Converts the stored code on every call: 5 gives PaidRenewal, a code with no constant such as
     * 9 gives null, and a profile whose JSON lacked the key keeps 0 and reports
     * CancelledTerminated.
     */
    public MemberStatus getMemberStatus() {
        return MemberStatus.forValue(status);
    }

    /**
     * Stores only the numeric code; passing null throws NullPointerException from
     * value.getValue().
     */
    public void setMemberStatus(MemberStatus value) {
        status = value.getValue();
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location value) {
        location = value;
    }

    /**
     * Age is the stored value from the Age key, not computed from birthdate.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int value) {
        age = value;
    }

    public int getSecondaryPhotoCount() {
        return secondaryPhotoCount;
    }

    public void setSecondaryPhotoCount(int value) {
        secondaryPhotoCount = value;
    }

    public String getEncodedMemberId() {
        return encodedMemberId;
    }

    public void setEncodedMemberId(String value) {
        encodedMemberId = value;
    }

    public boolean isDoNotDisplay() {
        return doNotDisplay;
    }

    public void setDoNotDisplay(boolean value) {
        doNotDisplay = value;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int value) {
        siteId = value;
    }

    public ActivityDate getLastActive() {
        return lastActive;
    }

    public void setLastActive(ActivityDate value) {
        lastActive = value;
    }

    public java.util.List<MemberPhoto> getSecondaryPhotos() {
        return secondaryPhotos;
    }

    public void setSecondaryPhotos(java.util.List<MemberPhoto> value) {
        secondaryPhotos = value;
    }

    public MemberPhoto getPrimaryPhoto() {
        return primaryPhoto;
    }

    public void setPrimaryPhoto(MemberPhoto value) {
        primaryPhoto = value;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean value) {
        online = value;
    }

    public FavoriteStatus getFavorite() {
        return favorite;
    }

    public void setFavorite(FavoriteStatus value) {
        favorite = value;
    }

    public java.util.List<Interaction> getInteractions() {
        return interactions;
    }

    public void setInteractions(java.util.List<Interaction> value) {
        interactions = value;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean value) {
        highlight = value;
    }

    /**
     * highlight, profileHighlight and messageHighlight are three independent flags from three JSON
     * keys; none is computed from the others.
     */
    public boolean hasProfileHighlight() {
        return profileHighlight;
    }

    public void setProfileHighlight(boolean value) {
        profileHighlight = value;
    }

    public boolean hasMessageHighlight() {
        return messageHighlight;
    }

    public void setMessageHighlight(boolean value) {
        messageHighlight = value;
    }

    public boolean hasMessageReadConfirmation() {
        return messageReadConfirmation;
    }

    public void setMessageReadConfirmation(boolean value) {
        messageReadConfirmation = value;
    }

    public java.util.List<ProfileQuestionGroup> getProfileQuestions() {
        return profileQuestions;
    }

    public void setProfileQuestions(java.util.List<ProfileQuestionGroup> value) {
        profileQuestions = value;
    }

    /**
     * Null when the JSON had no Gender key; neither getGender nor getSeekingGender falls back to
     * DefaultOrUnknown.
     */
    public Gender getGender(){
        return gender;
    }

    public void setGender(Gender value){
        gender = value;
    }

    public Gender getSeekingGender(){
        return seekingGender;
    }

    public void setSeekingGender(Gender value){
        seekingGender = value;
    }
    /**
     * birthdayFlirtSent and showBirthdayFlirt come from separate keys; neither setter changes the
     * other.
     */
    public boolean isBirthdayFlirtSent() {
        return birthdayFlirtSent;
    }

    public void setBirthdayFlirtSent(boolean value) {
        birthdayFlirtSent = value;
    }

    public boolean isShowBirthdayFlirt()
    {
        return showBirthdayFlirt;
    }

    public void setShowBirthdayFlirt(boolean value) {
        showBirthdayFlirt = value;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String value) {
        username = value;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String value) {
        caption = value;
    }

    public boolean isNewMember()
    {
		return newMember;
    }

    public void setNewMember(boolean value) {
        newMember = value;
    }
}
