package com.pm.model.upgrade;

/**
 * Card brands with fixed numeric ids; NONE uses 0.
 */
public enum CreditCardType
{
    NONE(0),

    VISA(1),

    MC(2),

    DISC(3),

    AMEX(4);
	
    private int value;
	
    CreditCardType(int value)
    {
	this.value = value;
    }

	/**
	* Gets a value from an id
	* @param id
	* @return CreditCardType
	*/
	public static CreditCardType fromId(int id)
	{
		CreditCardType returnValue = null;
		for (CreditCardType cardType : CreditCardType.values())
		{
			if (cardType.getId() == id)
			{
				returnValue = cardType;
				break;
			}
		}
		return returnValue;
	}

	/**
	* Gets the id of this value
	*/
	public int getId()
	{
		return this.value;
	}

}
