package com.pm.model.upgrade;

/**
 * Enum of payment methods with integer codes that skip 3, so forValue(3) returns null while
 * forValue(4) returns ECheck.
 */
public enum PaymentType
{
	None(0),
	CreditCard(1),
	MailIn(2),
	ECheck(4),
	PayPal(5),
	WesternUnion(6),
	CompTime(7),
	AppleIAP(8);

	private int intValue;
	private static java.util.HashMap<Integer, PaymentType> mappings;
	private String displayValue;
	private static java.util.HashMap<Integer, PaymentType> getMappings()
	{
		// For thread safety
		if (mappings == null)
		{
			synchronized (OrderDetails.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, PaymentType>();
				}
			}
		}
		return mappings;
	}

	/**
	 * Each constant registers itself under its code as it is built, which is why the map is
	 * created on first use rather than by a static initializer.
	 */
	private PaymentType(int value)
	{
		this.intValue = value;
		getMappings().put(value, this);
	}

	public int getValue()
	{
		return intValue;
	}

	public static PaymentType forValue(int value)
	{
		return getMappings().get(value) != null ? getMappings().get(value) : null;
	}
}
