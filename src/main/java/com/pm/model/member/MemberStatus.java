/*
 * Member account statuses with numeric codes 0 to 8 plus 255 for Unknown, resolved back from a
 * code by forValue through a map each constant fills in its constructor.
 */
package com.pm.model.member;

@SuppressWarnings("unused") public enum MemberStatus {
	CancelledTerminated(0),
	Hidden(1),
	Free(2),
	PaidAndCancelled(3),
	PaidNoRenewal(4),
	PaidRenewal(5),
	SecretInternal(6),
	BannedMembers(7),
	SignupNotCompleted(8),
	Unknown(255);

    private int intValue;
    private static java.util.HashMap<Integer, MemberStatus> mappings;

    private static java.util.HashMap<Integer, MemberStatus> getMappings() {
        if (mappings == null) {
            synchronized (MemberStatus.class) {
                if (mappings == null) {
                    mappings = new java.util.HashMap<Integer, MemberStatus>();
                }
            }
        }
        return mappings;
    }

    MemberStatus(int value) {
        intValue = value;
        getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    /**
     * Returns null, not Unknown, for a code with no constant such as 9; Unknown comes back only
     * for 255.
     */
    public static MemberStatus forValue(int value) {
        return getMappings().get(value);
    }
}
