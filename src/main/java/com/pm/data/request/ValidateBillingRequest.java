/*
 * Carries the same purchase and card fields as UpgradeMemberRequest, except for the promotion id,
 * and reports ValidateBillingResponse as its response class. The two classes share no code, so a
 * field added to one is not added to the other. Every field is plain storage with a getter and
 * setter; none is checked, converted or derived here. Boxed types let each unset field stay null.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.upgrade.ValidateBillingResponse;

import java.math.BigDecimal;

public class ValidateBillingRequest extends DataRequest<ValidateBillingResponse> {

    /**
     * Returns the same class named in the DataRequest type argument.
     */
    @Override
    public Class<ValidateBillingResponse> getDataType() {

        return ValidateBillingResponse.class;
    }

    /**
     * Declares two fields in one statement. siteInfo is in lower camel case, so its setter uses
     * "this." while the other setters don't need it.
     */
    private String Product, siteInfo;
    /**
     * Integer rather than int, so PackageId and UpgradePageId read null until set.
     */
    private Integer PackageId;
    private Integer UpgradePageId;

    /**
     * Card data is kept exactly as given, so a number entered with spaces keeps them because the
     * setter does no cleanup.
     */
    private String CreditCardNumber;
    private Integer ExpirationMonth;
    private Integer ExpirationYear;
    private String CardholderName;
    private Integer PaymentType;
    private String CvnCode;

    private String ZipPostalCode;

    /**
     * BigDecimal holds an exact decimal total such as 49.95, which a double could only
     * approximate.
     */
    private BigDecimal PaymentTotalExpected;
    /**
     * Can be null, true or false. The getter returns a null as is, so unboxing it into boolean
     * throws NullPointerException.
     */
    private Boolean AttemptOneClickPurchase;

    /**
     * Upn and UpnEncodedMemberId are stored side by side, and nothing here links them or checks
     * that they agree.
     */
    private Integer Upn;
    private String UpnEncodedMemberId;
    /**
     * The Apple fields follow the same pattern and stay null unless set.
     */
    private Boolean AppleAutoRenewal;
    private String AppleReceipt;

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
     * "this." is needed here because the parameter shadows the lower-camel field.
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
}
