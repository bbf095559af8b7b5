package com.pm.model.interaction;

import com.pm.model.core.PublicItem;
import com.pm.model.profile.MemberPhoto;
import com.pm.model.profile.MemberProfile;

import java.util.Date;

//<summary>
//All of the information about an interaction between two members
//</summary>
public class Interaction extends PublicItem
{
    //<summary>
    //Other member's profile for which we are showing this interaction
    //</summary>
    private MemberProfile OtherMemberProfile;

    //<summary>
    //Other member's profile for which we are showing this interaction
    //</summary>
    public MemberProfile getOtherMemberProfile()
    {
        return OtherMemberProfile;
    }

    /**
     * Holds the profile of the other member, not the subject, so the same Interaction reads
     * differently from each side.
     */
    public void setOtherMemberProfile(MemberProfile value)
    {
        OtherMemberProfile = value;
    }

    //<summary>
    //Type of interaction that occurred
    //</summary>
    private InteractionType Type;

    //<summary>
    //Type of interaction that occurred
    //</summary>
    public InteractionType getType()
    {
        return Type;
    }

    public void setType(InteractionType value)
    {
        Type = value;
    }

    //<summary>
    //The text of the flirt, message, etc
    //</summary>
    private String Text;

    //<summary>
    //The text of the flirt, message, etc
    //</summary>
    public String getText()
    {
        return Text;
    }

    /**
     * Stored as given; whether it is HTML depends on getIsBodyHtml.
     */
    public void setText(String value)
    {
        Text = value;
    }

    //<summary>
    //Text for this interaction that needs to be shown
    //</summary>
    private String AdditionalText;

    //<summary>
    //Additional interaction text
    //</summary>
    public String getAdditionalText()
    {
        return AdditionalText;
    }

    public void setAdditionalText(String value)
    {
        AdditionalText = value;
    }

    //<summary>
    //Flag indicating if text needs to be highlighted
    //</summary>
    private boolean Highlight;

    //<summary>
    //Flag indicating if text needs to be highlighted
    //</summary>
    public boolean getHighlight()
    {
        return Highlight;
    }

    /**
     * A primitive, so it defaults to false when never set.
     */
    public void setHighlight(boolean value)
    {
        Highlight = value;
    }

    //<summary>
    //Interaction ID
    //</summary>
    private long Id;

    //<summary>
    //Interaction ID
    //</summary>
    public long getId()
    {
        return Id;
    }

    /**
     * A long, while getReplyToId is an int, so an id above Integer.MAX_VALUE cannot be stored as a
     * reply target.
     */
    public void setId(long value)
    {
        Id = value;
    }

    //<summary>
    //Date/time the interaction was sent
    //</summary>
    private Date SentDate;

    //<summary>
    //Date/time the interaction was sent
    //</summary>
    public Date getSentDate()
    {
        return SentDate;
    }

    /**
     * The Date is mutable and held by reference, so changing it later changes this record.
     */
    public void setSentDate(Date value)
    {
        SentDate = value;
    }

    //<summary>
    //Date/time the interaction was read
    //</summary>
    private Date ReadDate;

    //<summary>
    //Date/time the interaction was read
    //</summary>
    public Date getReadDate()
    {
        return ReadDate;
    }

    /**
     * May be null while unread; nothing here keeps it in step with getRead.
     */
    public void setReadDate(Date value)
    {
        ReadDate = value;
    }

    //<summary>
    //Flag indicating that this interaction has been read
    //</summary>
    private boolean Read;

    //<summary>
    //Flag indicating that this interaction has been read
    //</summary>
    public boolean getRead()
    {
        return Read;
    }

    /**
     * Separate from ReadDate, so the two can disagree unless callers set both.
     */
    public void setRead(boolean value)
    {
        Read = value;
    }

    //<summary>
    //If this interaction is a Reply, this will indicate the originating interaction ID
    //</summary>
    private int ReplyToId;

    //<summary>
    //If this interaction is a Reply, this will indicate the originating interaction ID
    //</summary>
    public int getReplyToId()
    {
        return ReplyToId;
    }

    /**
     * A primitive, so 0 is the value when unset; nothing here tells "no reply" apart from an id of
     * 0.
     */
    public void setReplyToId(int value)
    {
        ReplyToId = value;
    }

    //<summary>
    //This indicates that this is an echoed message (our reply to another member)
    //</summary>
    private boolean Echo;

    //<summary>
    //This indicates that this is an echoed message (our reply to another member)
    //</summary>
    public boolean getEcho()
    {
        return Echo;
    }

    /**
     * Defaults to false when never set.
     */
    public void setEcho(boolean value)
    {
        Echo = value;
    }

    //<summary>
    //This indicates that subject has already replied to this message
    //</summary>
    private boolean HasReply;

    //<summary>
    //This indicates that subject has already replied to this message
    //</summary>
    public boolean getHasReply()
    {
        return HasReply;
    }

    /**
     * Defaults to false; nothing here checks it against other records.
     */
    public void setHasReply(boolean value)
    {
        HasReply = value;
    }

    //<summary>
    //Direction of the interaction between the subject and other member (e.g. inbound, outbound)
    //</summary>
    private InteractionDirection Direction;

    //<summary>
    //Direction of the interaction between the subject and other member (e.g. inbound, outbound)
    //</summary>
    public InteractionDirection getDirection()
    {
        return Direction;
    }

    /**
     * May be null when not set; there is no default.
     */
    public void setDirection(InteractionDirection value)
    {
        Direction = value;
    }

    //<summary>
    //Subject of the message
    //</summary>
    private String Subject;

    //<summary>
    //Subject of the message
    //</summary>
    public String getSubject()
    {
        return Subject;
    }

    public void setSubject(String value)
    {
        Subject = value;
    }

    //<summary>
    //Flag indicating that the message body is in HTML format
    //</summary>
    private boolean IsBodyHtml;

    //<summary>
    //Flag indicating that the message body is in HTML format
    //</summary>
    public boolean getIsBodyHtml()
    {
        return IsBodyHtml;
    }

    /**
     * Defaults to false, so the body is treated as plain text unless set.
     */
    public void setIsBodyHtml(boolean value)
    {
        IsBodyHtml = value;
    }

    //<summary>
    //Icon for this interaction that needs to be shown
    //</summary>
    private String Icon;

    //<summary>
    //Icon for this interaction that needs to be shown
    //</summary>
    public String getIcon()
    {
        return Icon;
    }

    public void setIcon(String value)
    {
        Icon = value;
    }

    //<summary>
    //Photo information
    //</summary>
    private MemberPhoto MemberPhoto;

    //<summary>
    //Photo information
    //</summary>
    public MemberPhoto getMemberPhoto()
    {
        return MemberPhoto;
    }

    /**
     * Stored by reference and may be null.
     */
    public void setMemberPhoto(MemberPhoto value)
    {
        MemberPhoto = value;
    }
}
