package com.pm.model.member;

/**
 * Static predicates grouping member statuses: current paid is PaidNoRenewal or PaidRenewal, paid
 * also includes PaidAndCancelled, and visible is the paid set plus Free.
 */
final public class MemberStatusExtensions {

	public static boolean IsCurrentPaidMember(MemberStatus memberStatus) {
		return (memberStatus == MemberStatus.PaidNoRenewal || memberStatus == MemberStatus.PaidRenewal);
	}

	public static boolean IsPaidMember(MemberStatus memberStatus) {
		return (memberStatus == MemberStatus.PaidAndCancelled || memberStatus == MemberStatus.PaidNoRenewal || memberStatus == MemberStatus.PaidRenewal);
	}
	
    /**
     * Hidden, SecretInternal, BannedMembers, SignupNotCompleted, CancelledTerminated, Unknown and
     * null all give false.
     */
    public static boolean IsVisibleMember(MemberStatus memberStatus) {
        return (memberStatus == MemberStatus.Free ||
                memberStatus == MemberStatus.PaidAndCancelled ||
                memberStatus == MemberStatus.PaidNoRenewal ||
                memberStatus == MemberStatus.PaidRenewal);
    }
}
