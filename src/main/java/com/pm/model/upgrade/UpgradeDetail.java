/*
 * Payment settings for an upgrade: which payment methods are accepted, account flags for
 * chargeback and NSF with a denial reason, the sales tax rate and whether sales tax and a service
 * fee are charged. The boolean fields default to false. The Integer and Float fields default to
 * null, so a missing tax rate is distinct from a zero rate.
 */
package com.pm.model.upgrade;

public class UpgradeDetail
{
	private boolean AcceptCreditCards;
	public boolean isAcceptCreditCards()
	{
		return AcceptCreditCards;
	}
	public void setAcceptCreditCards(boolean value)
	{
		AcceptCreditCards = value;
	}
	private boolean AcceptPaypal;
	public boolean isAcceptPaypal()
	{
		return AcceptPaypal;
	}
	public void setAcceptPaypal(boolean value)
	{
		AcceptPaypal = value;
	}
	private boolean AcceptECheck;
	public boolean isAcceptECheck()
	{
		return AcceptECheck;
	}
	public void setAcceptECheck(boolean value)
	{
		AcceptECheck = value;
	}
	private boolean Chargeback;
	public boolean isChargeback()
	{
		return Chargeback;
	}
	public void setChargeback(boolean value)
	{
		Chargeback = value;
	}
	private String DeniedReason;
	public String getDeniedReason()
	{
		return DeniedReason;
	}
	public void setDeniedReason(String value)
	{
		DeniedReason = value;
	}
	/**
	 * The accessor pair is isNSF and setNSF, without the Is prefix of the field.
	 */
	private boolean IsNSF;
	public boolean isNSF()
	{
		return IsNSF;
	}
	public void setNSF(boolean value)
	{
		IsNSF = value;
	}
	private Integer SalesTaxRateId;
	public Integer getSalesTaxRateId()
	{
		return SalesTaxRateId;
	}
	public void setSalesTaxRateId(Integer value)
	{
		SalesTaxRateId = value;
	}
	/**
	 * Boxed Float, so null can stand for no rate; unboxing a null into a float throws
	 * NullPointerException.
	 */
	private Float SalesTaxRate;
	public Float getSalesTaxRate()
	{
		return SalesTaxRate;
	}
	public void setSalesTaxRate(Float value)
	{
		SalesTaxRate = value;
	}
	/**
	 * Stored on its own; nothing here derives it from SalesTaxRate or SalesTaxRateId.
	 */
	private boolean ChargeSalesTax;
	public boolean isChargeSalesTax()
	{
		return ChargeSalesTax;
	}
	public void setChargeSalesTax(boolean value)
	{
		ChargeSalesTax = value;
	}

	private boolean ChargeServiceFee;
	public boolean isChargeServiceFee()
	{
		return ChargeServiceFee;
	}
	public void setChargeServiceFee(boolean value)
	{
		ChargeServiceFee = value;
	}
}
