package com.pm.model.upgrade;

/**
 * Enum of user actions in the upgrade flow, each tagged with an integer code in blocks: 1 for an
 * undefined registration impression, 101 to 127 for package, payment-method, card and mail-in
 * steps, and 150 to 157 for button, carrot, call-to-action and conversation-history actions.
 * forValue turns a code back into its constant.
 */
public enum UpgradeEvent
{
	UndefinedRegistrationImpressionEvent(1),

	SelectPackage(101),
	Continue(102),

	SelectPaymentMethod_CreditCard(103),
	SelectPaymentMethod_Mail(104),
	SelectPaymentMethod_PayPal(105),

	SelectCreditCardType_Visa(106),
	SelectCreditCardType_MasterCard(107),
	SelectCreditCardType_Amex(108),
	SelectCreditCardType_Discover(109),
	EnterCreditCardNumber(110),
	EnterCreditCardholderName(111),
	SelectCreditCardExpMonth(112),
	SelectCreditCardExpYear(113),
	EnterCreditCardBillAddress(114),
	EnterCVN(115),
	ClickCVNWhatsThis(116),
	ClickCreditCardLearnMore(117),
	ClickCreditCardTermsOfUse(118),
	CheckAgreeToTerms(119),
	ClickCreditCardOfferTermsAndConditions(120),
	ClickCreditCardSiteTermsAndConditions(121),

	EnterMailFirstName(122),
	EnterMailLastName(123),
	EnterMailAddress(124),
	EnterMailCity(125),
	EnterMailState(126),
	EnterMailZipCode(127),

	ClickUpgradeButton(150),
	ClickSaveNow(151),
	ClickPTICarrot(152),
	ClickPTRCarrot(153),
	ClickPromoAndCarrot(154),

	ClickUpgradeCTA(155),

	DisplayAllConversationHistoryMessages(156),
	ToggleConversationHistory(157);

	private int intValue;
	private static java.util.HashMap<Integer, UpgradeEvent> mappings;
	/**
	 * Created on first use because the enum's constructors need the map, and they run before
	 * ordinary static initializers.
	 */
	private static java.util.HashMap<Integer, UpgradeEvent> getMappings()
	{
		// For thread safety
		if (mappings == null)
		{
			synchronized (UpgradeEvent.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, UpgradeEvent>();
				}
			}
		}
		return mappings;
	}

	private UpgradeEvent(int value)
	{
		this.intValue = value;
		// Registers each constant under its code while the enum initializes; if two constants had
		// the same code, only the later one would remain in the map.
		getMappings().put(value, this);
	}

	public int getValue()
	{
		return this.intValue;
	}

	public static UpgradeEvent forValue(int value)
	{
			// Returns null for codes that fall in gaps, e.g. forValue(2) or forValue(128), and the
			// constant otherwise, e.g. forValue(110) gives EnterCreditCardNumber.
			return getMappings().get(value) != null ? getMappings().get(value) : null;
	}
}
