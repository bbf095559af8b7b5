/*
 * Holds one priced term choice for a package: package and price ids, term type, value and step, a
 * billing type, and prices as BigDecimal. These include the current term price, savings over one
 * month and the amount per month. It has only getters and setters, and it computes no amounts. The
 * int fields are primitives, so an unset field reads as 0 and can't be told apart from a real 0.
 */
package com.pm.model.upgrade;

import java.math.BigDecimal;

public class UpgradePackageDetail {
    private int PackageId;
    private int PackagePriceId;
    private int PackageTermType;
    /**
     * PackageTermValue is a short, so it stays in the range -32768 to 32767.
     */
    private short PackageTermValue;
    private BigDecimal PackageTermPrice;
    private BigDecimal CurrentTermPrice;
    private int PackageTermStep;
    /**
     * The codes are meant to match UpgradePackageTermBillingType (1 Free, 2 New, 3 Renewal, 4
     * Prorated), but the setter takes any int.
     */
    private int PackageTermBillingType;
    private BigDecimal SavingsOverOneMonth;
    private BigDecimal DollarAmoutPerMonth;

    public int getPackageId() {
        return PackageId;
    }

    public void setPackageId(int mPackageId) {
        this.PackageId = mPackageId;
    }

    public int getPackagePriceId() {
        return PackagePriceId;
    }

    public void setPackagePriceId(int mPackagePriceId) {
        this.PackagePriceId = mPackagePriceId;
    }

    public int getPackageTermType() {
        return PackageTermType;
    }

    public void setPackageTermType(int packageTermType) {
        this.PackageTermType = packageTermType;
    }

    public short getPackageTermValue() {
        return PackageTermValue;
    }

    public void setPackageTermValue(short packageTermValue) {
        this.PackageTermValue = packageTermValue;
    }

    public BigDecimal getPackageTermPrice() {
        return PackageTermPrice;
    }

    public void setPackageTermPrice(BigDecimal packageTermPrice) {
        PackageTermPrice = packageTermPrice;
    }

    public BigDecimal getCurrentTermPrice() {
        return CurrentTermPrice;
    }

    public void setCurrentTermPrice(BigDecimal currentTermPrice) {
        CurrentTermPrice = currentTermPrice;
    }

    public int getPackageTermStep() {
        return PackageTermStep;
    }

    public void setPackageTermStep(int packageTermStep) {
        PackageTermStep = packageTermStep;
    }

    public int getPackageTermBillingType() {
        return PackageTermBillingType;
    }

    public void setPackageTermBillingType(int termBillingType) {
        PackageTermBillingType = termBillingType;
    }

    public BigDecimal getSavingsOverOneMonth() {
        return SavingsOverOneMonth;
    }

    public void setSavingsOverOneMonth(BigDecimal savingsOverOneMonth) {
        SavingsOverOneMonth = savingsOverOneMonth;
    }

    public BigDecimal getDollarAmoutPerMonth() {
        return DollarAmoutPerMonth;
    }

    public void setDollarAmoutPerMonth(BigDecimal dollarAmoutPerMonth) {
        DollarAmoutPerMonth = dollarAmoutPerMonth;
    }

}
