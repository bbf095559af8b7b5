/*
 * Email delivery statuses with numeric codes, looked up through a map that each constant fills
 * while it is constructed; codes 0 to 10 are contiguous and the last constant uses 255.
 */
package com.pm.model.member;

@SuppressWarnings("unused") public enum EmailStatus {
	GoodEmail(0),
	YourEmailIsNotValid(1),
	YourEmailBoxWasNotFound(2),
	YourEmailBoxIsNotAcceptingMailFromUs(3),
	YourEmailBoxHasBeenDisabled(4),
	YourEmailBoxIsUnavailable(5),
	UnknownReason(6),
	YourEmailBoxisFullDeleteSomeMessages(7),
	SMTPConnectionFailure(8),
	MailExchangerOrIPAddress(9),
	RelayingDenied(10),
	UnOpenEmail(255);

    private int intValue;
    private static java.util.HashMap<Integer, EmailStatus> mappings;

    /**
     * Created lazily because enum constants are constructed before static initializers run, so the
     * map must exist by the first constructor call.
     */
    private static java.util.HashMap<Integer, EmailStatus> getMappings() {
        if (mappings == null) {
            synchronized (EmailStatus.class) {
                if (mappings == null) {
                    mappings = new java.util.HashMap<Integer, EmailStatus>();
                }
            }
        }
        return mappings;
    }

    EmailStatus(int value) {
        intValue = value;
        getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    public static EmailStatus forValue(int value) {
        return getMappings().get(value);
    }
}
