/*
 * Stored payment method for a past payment: billing name, expiration date, card type and account
 * number, each a plain field that stays null until set.
 */
package com.pm.model.upgrade;

import java.util.Date;

public class PaymentDetails {

    private String BillingName;
    public String getBillingName() {
        return BillingName;
    }
    public void setBillingName(String value) {
        BillingName = value;
    }

    private Date ExpirationDate;
    public Date getExpirationDate() {
        return ExpirationDate;
    }
    public void setExpirationDate(Date value) {
        ExpirationDate = value;
    }

    /**
     * The field shares its name with its enum type; CreditCardType.fromId maps a numeric id to a
     * constant and returns null for an unknown id.
     */
    private CreditCardType CreditCardType;
    public CreditCardType getCreditCardType() {
        return CreditCardType;
    }
    public void setCreditCardType(CreditCardType value) {
        CreditCardType = value;
    }

    private String AccountNumber;
    public String getAccountNumber() {
        return AccountNumber;
    }
    public void setAccountNumber(String value) {
        AccountNumber = value;
    }
}
