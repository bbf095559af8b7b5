/*
 * Collects purchase data as plain fields with getters and setters: product and package, card
 * details, a billing postal code, the expected total, site info, the Upn fields, the Apple receipt
 * fields and a promotion id. It reports UpgradeMemberResponse as its response class. Fields use
 * boxed Integer, Boolean and BigDecimal, so an unset value stays null and can be told apart from 0
 * or false. No field is checked or derived here, and each setter stores its argument as given.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.upgrade.UpgradeMemberResponse;

import java.math.BigDecimal;

public class UpgradeMemberRequest extends DataRequest<UpgradeMemberResponse> {

    /**
     * Returns the same class named in the DataRequest type argument.
     */
    @Override
    public Class<UpgradeMemberResponse> getDataType() {

        return UpgradeMemberResponse.class;
    }

    // General
    private String Product;
    /**
     * Boxed, so an unset package id stays null instead of 0.
     */
    private Integer PackageId;
    /**
     * Has three states: null when unset, otherwise true or false. Unboxing a null into boolean
     * throws NullPointerException.
     */
    private Boolean AttemptOneClickPurchase;
    private Integer UpgradePageId;

    public String getProduct() {
        return Product;
    }

    public void setProduct(String product) {
        Product = product;
    }

    public Integer getPackageId() {
        return PackageId;
    }

    public void setPackageId(Integer packageId) {
        PackageId = packageId;
    }

    /**
     * Accessors appear before several of their fields. Java resolves fields declared later in the
     * class, so this order has no effect on behaviour.
     */
    public String getCreditCardNumber() {
        return CreditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        CreditCardNumber = creditCardNumber;
    }

    public Integer getExpirationMonth() {
        return ExpirationMonth;
    }

    public void setExpirationMonth(Integer expirationMonth) {
        ExpirationMonth = expirationMonth;
    }

    public Integer getExpirationYear() {
        return ExpirationYear;
    }

    public void setExpirationYear(Integer expirationYear) {
        ExpirationYear = expirationYear;
    }

    public String getCardholderName() {
        return CardholderName;
    }

    public void setCardholderName(String cardholderName) {
        CardholderName = cardholderName;
    }

    public String getCvnCode() {
        return CvnCode;
    }

    public void setCvnCode(String cvnCode) {
        CvnCode = cvnCode;
    }

    public String getZipPostalCode() {
        return ZipPostalCode;
    }

    public void setZipPostalCode(String zipPostalCode) {
        ZipPostalCode = zipPostalCode;
    }

    /**
     * BigDecimal keeps the expected total exact in decimal, so 19.99 stays 19.99 instead of
     * becoming the nearest binary double.
     */
    public BigDecimal getPaymentTotalExpected() {
        return PaymentTotalExpected;
    }

    public void setPaymentTotalExpected(BigDecimal paymentTotalExpected) {
        PaymentTotalExpected = paymentTotalExpected;
    }

    public Integer getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(Integer paymentType) {
        PaymentType = paymentType;
    }

    public Boolean getAttemptOneClickPurchase() {
        return AttemptOneClickPurchase;
    }

    public void setAttemptOneClickPurchase(Boolean attemptOneClickPurchase) {
        AttemptOneClickPurchase = attemptOneClickPurchase;
    }

    public Integer getUpn() {
        return Upn;
    }

    public void setUpn(Integer upn) {
        Upn = upn;
    }

    public String getUpnEncodedMemberId() {
        return UpnEncodedMemberId;
    }

    public void setUpnEncodedMemberId(String upnEncodedMemberId) {
        UpnEncodedMemberId = upnEncodedMemberId;
    }

    public String getSiteInfo() {
        return siteInfo;
    }

    /**
     * siteInfo is the one field in lower camel case, so this setter needs "this." to tell it apart
     * from the parameter. The other setters assign directly because their parameter names differ
     * in case.
     */
    public void setSiteInfo(String siteInfo) {
        this.siteInfo = siteInfo;
    }

    public Integer getUpgradePageId() {
        return UpgradePageId;
    }

    public void setUpgradePageId(Integer upgradePageId) {
        UpgradePageId = upgradePageId;
    }

    // Credit card
    private String CreditCardNumber;
    /**
     * Month and year are held as separate Integers with no range check, so a month of 13 would be
     * stored as given.
     */
    private Integer ExpirationMonth;
    private Integer ExpirationYear;
    private String CardholderName;
    /**
     * An Integer code whose values are not defined in this class.
     */
    private Integer PaymentType;
    private String CvnCode;

    public String getAppleReceipt() {
        return AppleReceipt;
    }

    public void setAppleReceipt(String appleReceipt) {
        AppleReceipt = appleReceipt;
    }

    public Boolean getAppleAutoRenewal() {
        return AppleAutoRenewal;
    }

    public void setAppleAutoRenewal(Boolean appleAutoRenewal) {
        AppleAutoRenewal = appleAutoRenewal;
    }

    // Billing address
    private String ZipPostalCode;

    /**
     * Boxed, so a request without a promotion keeps null here.
     */
    public Integer getPromotionId() {
        return PromotionId;
    }

    public void setPromotionId(Integer promotionId) {
        PromotionId = promotionId;
    }

    // Purchase details
    private BigDecimal PaymentTotalExpected;
    /**
     * Declared under purchase details but read and written through getSiteInfo and setSiteInfo
     * further up.
     */
    private String siteInfo;

    // Upn details
    private Integer Upn;
    private String UpnEncodedMemberId;

    // Apple billing details
    private String AppleReceipt;
    /**
     * Null until set, and independent of AttemptOneClickPurchase.
     */
    private Boolean AppleAutoRenewal;

    // Promotion details
    private Integer PromotionId;
}
