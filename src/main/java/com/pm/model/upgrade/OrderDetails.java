/*
 * Receipt of one order: totals and identifiers, payment facts such as dates, country and payment
 * type, and its OrderLineItem entries. Amounts are BigDecimal so money keeps exact decimal values.
 * Every field is an object reference with no default, so each getter returns null until its setter
 * has run.
 */
package com.pm.model.upgrade;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class OrderDetails {

    //General Order Information
    private Integer OrderNumber;
    /**
     * Boxed Integer, so a missing order number reads as null rather than 0; unboxing a null into
     * an int throws NullPointerException.
     */
    public Integer getOrderNumber() {
        return OrderNumber;
    }
    public void setOrderNumber(Integer value) {
        OrderNumber = value;
    }

    private BigDecimal OrderTotal;
    public BigDecimal getOrderTotal() {
        return OrderTotal;
    }
    public void setOrderTotal(BigDecimal value) {
        OrderTotal = value;
    }

    /**
     * The class computes nothing, so this total, OrderTotal and SalesTaxAmount are stored exactly
     * as given.
     */
    private BigDecimal OrderTotalWithSalesTax;
    public BigDecimal getOrderTotalWithSalesTax() {
        return OrderTotalWithSalesTax;
    }
    public void setOrderTotalWithSalesTax(BigDecimal value) {
        OrderTotalWithSalesTax = value;
    }

    private BigDecimal SalesTaxAmount;
    public BigDecimal getSalesTaxAmount() {
        return SalesTaxAmount;
    }
    public void setSalesTaxAmount(BigDecimal value) {
        SalesTaxAmount = value;
    }

    private String ReferenceNumber;
    public String getReferenceNumber() {
        return ReferenceNumber;
    }
    public void setReferenceNumber(String value) {
        ReferenceNumber = value;
    }

    private String Description;
    public String getDescription() {
        return Description;
    }
    public void setDescription(String value) {
        Description = value;
    }

    //Payment Information
    private String CountryCode;
    public String getCountryCode() {
        return CountryCode;
    }
    public void setCountryCode(String value) {
        CountryCode = value;
    }

    /**
     * java.util.Date is mutable and the field keeps the caller's instance, so later changes to
     * that object show through getPaymentDate; the same holds for RenewalDate.
     */
    private Date PaymentDate;
    public Date getPaymentDate() {
        return PaymentDate;
    }
    public void setPaymentDate(Date value) {
        PaymentDate = value;
    }

    private Date RenewalDate;
    public Date getRenewalDate() {
        return RenewalDate;
    }
    public void setRenewalDate(Date value) {
        RenewalDate = value;
    }

    private BigDecimal RenewalAmount;
    public BigDecimal getRenewalAmount() {
        return RenewalAmount;
    }
    public void setRenewalAmount(BigDecimal value) {
        RenewalAmount = value;
    }

    /**
     * The field shares its name with its type; in type position the simple name still resolves to
     * the PaymentType enum.
     */
    private PaymentType PaymentType;
    public PaymentType getPaymentType() {
        return PaymentType;
    }
    public void setPaymentType(PaymentType value) {
        PaymentType = value;
    }

    private String DescriptivePaymentType;
    public String getDescriptivePaymentType() {
        return DescriptivePaymentType;
    }
    public void setDescriptivePaymentType(String value) {
        DescriptivePaymentType = value;
    }

    //Line Items
    private List<OrderLineItem> LineItems;
    /**
     * Returns the stored list itself, so changes made through it alter this order's items.
     */
    public List<OrderLineItem> getLineItems() {
        return LineItems;
    }
    public void setLineItems(List<OrderLineItem> value) {
        LineItems = value;
    }
}
