/*
 * One suggested match: its slot, numeric and encoded member ids, and the action previously taken
 * on it. Sorting orders matches by slot.
 */
package com.pm.model.profile;

import com.pm.model.core.PublicItem;
import com.pm.model.match.MatchActionType;

public class SuggestedMatch extends PublicItem implements Comparable<SuggestedMatch> {
    /**
     * Sort key used by compareTo; the other fields play no part in ordering.
     */
    private int MatchSlot;
    private int MemberId;
    private String EncodedMemberId;
    private MatchActionType PreviousMatchAction;

    public final int getMatchSlot() {
        return MatchSlot;
    }

    public final void setMatchSlot(int matchSlot) {
        MatchSlot = matchSlot;
    }

    public final int getMemberId() {
        return MemberId;
    }

    public final void setMemberId(int memberId) {
        MemberId = memberId;
    }

    public final String getEncodedMemberId() {
        return EncodedMemberId;
    }

    public final void setEncodedMemberId(String encodedMemberId) {
        EncodedMemberId = encodedMemberId;
    }

    public final MatchActionType getPreviousMatchAction() {
        return PreviousMatchAction;
    }

    public final void setPreviousMatchAction(MatchActionType previousMatchAction) {
        PreviousMatchAction = previousMatchAction;
    }

	/**
	 * Ascending by slot: slots 3 and 1 sort as 1 then 3, and equal slots compare 0. It uses
	 * explicit comparisons rather than subtraction, so extreme int slots cannot overflow the
	 * result. A null argument throws NullPointerException.
	 */
	@Override
	public int compareTo(SuggestedMatch another) {
        return this.getMatchSlot() < another.getMatchSlot() ? -1 : this.getMatchSlot() > another.getMatchSlot() ? 1 : 0;
	}
}
