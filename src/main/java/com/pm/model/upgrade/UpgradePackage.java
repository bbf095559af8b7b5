/*
 * Describes one upgrade package that can be bought. It holds display text and order, flags, two
 * lists of UpgradePackageDetail terms, premium add-ons, and tax, fee and bill amounts. Two checks,
 * isProfileHighlightBundle and isMrcBundle, sort the package by HasPremiumFeatures and by
 * case-insensitive substrings of PackageDescription. Every other member is a plain getter or
 * setter with no checks.
 */
package com.pm.model.upgrade;

import java.math.BigDecimal;
import java.util.List;

public class UpgradePackage {
    private String Product;
    private int PackageId;
    private String PackageTypeDescription;
    private String PackageDescription;
    private String BaseTitle;
    private String BaseSubText;
    private int DisplayOrder;
    private boolean HasPremiumFeatures;
    private boolean IsOneMonth;
    private boolean ShowInRateCard;
    private boolean IsUpsellPackage;
    private int PackageMonthlyTermLength;
    /**
     * The list getters return the stored list itself and not a copy, so a caller's changes show up
     * in this package.
     */
    private List<UpgradePackageDetail> PackageDetails;
    private List<UpgradePackageDetail> NewPackageDetails;
    private List<UpgradePackageAddOn> PackagePremiumAddOnDetails;
    /**
     * The Initial and Renewal amounts are stored as given; nothing here works out a bill total
     * from tax, fee or rate.
     */
    private BigDecimal TaxAmountInitial;
    private BigDecimal TaxAmountRenewal;
    private BigDecimal ServiceFee;
    /**
     * TaxRate is a nullable Float, while the money amounts are BigDecimal.
     */
    private Float TaxRate;
    private BigDecimal BillTotalInitial;
    private BigDecimal BillTotalRenewal;

    /**
     * Returns true when premium features are set and the description either lacks "bundle" or has
     * both "bundle" and "highlight". For example, "Premium Profile" gives true, "Highlight Bundle"
     * gives true and "MRC Bundle" gives false. A null description throws NullPointerException only
     * when HasPremiumFeatures is true, because the && stops first when it is false.
     */
    public boolean isProfileHighlightBundle() {
        // Check if this package is a profile highlight bundle.
        return (HasPremiumFeatures && (!PackageDescription.toLowerCase().contains("bundle") || (PackageDescription.toLowerCase().contains("bundle") && PackageDescription.toLowerCase().contains("highlight"))));
    }

    /**
     * Needs the premium flag plus both "bundle" and "mrc" in the description, so "MRC Bundle"
     * gives true. The two checks can overlap: "Highlight MRC Bundle" passes this one and
     * isProfileHighlightBundle too.
     */
    public boolean isMrcBundle() {
        // Check if this package is an MRC bundle. MRC bundle has MRC and is a bundle.
        return HasPremiumFeatures && PackageDescription.toLowerCase().contains("bundle") && PackageDescription.toLowerCase().contains("mrc");
    }

    public String getProduct() {
        return Product;
    }

    public void setProduct(String product) {
        this.Product = product;
    }

    public int getPackageId() {
        return PackageId;
    }

    public void setPackageId(int mPackageId) {
        this.PackageId = mPackageId;
    }

    public String getPackageTypeDescription() {
        return PackageTypeDescription;
    }

    public void setPackageTypeDescription(String mPackageTypeDescription) {
        this.PackageTypeDescription = mPackageTypeDescription;
    }

    public String getPackageDescription() {
        return PackageDescription;
    }

    public void setPackageDescription(String mPackageDescription) {
        this.PackageDescription = mPackageDescription;
    }

    public String getBaseTitle() {
        return BaseTitle;
    }

    public void setBaseTitle(String mBaseTitle) {
        this.BaseTitle = mBaseTitle;
    }

    public String getBaseSubText() {
        return BaseSubText;
    }

    public void setBaseSubText(String mBaseSubText) {
        this.BaseSubText = mBaseSubText;
    }

    public int getDisplayOrder() {
        return DisplayOrder;
    }

    public void setDisplayOrder(int mDisplayOrder) {
        this.DisplayOrder = mDisplayOrder;
    }

    public boolean isHasPremiumFeatures() {
        return HasPremiumFeatures;
    }

    public void setHasPremiumFeatures(boolean mHasPremiumFeatures) {
        this.HasPremiumFeatures = mHasPremiumFeatures;
    }

    public List<UpgradePackageDetail> getPackageDetails() {
        return PackageDetails;
    }

    public void setPackageDetails(List<UpgradePackageDetail> mPackageDetails) {
        this.PackageDetails = mPackageDetails;
    }

    public List<UpgradePackageAddOn> getPackagePremiumAddOnDetails() {
        return PackagePremiumAddOnDetails;
    }

    public void setPackagePremiumAddOnDetails(List<UpgradePackageAddOn> mPackagePremiumAddOnDetails) {
        this.PackagePremiumAddOnDetails = mPackagePremiumAddOnDetails;
    }

    public List<UpgradePackageDetail> getNewPackageDetails() {
        return NewPackageDetails;
    }

    public void setNewPackageDetails(List<UpgradePackageDetail> mNewPackageDetails) {
        this.NewPackageDetails = mNewPackageDetails;
    }

    /**
     * The accessors are isOneMonth and setOneMonth, so a bean tool sees the property oneMonth
     * rather than the field name IsOneMonth. The same holds for upsellPackage.
     */
    public boolean isOneMonth() {
        return IsOneMonth;
    }

    public void setOneMonth(boolean oneMonth) {
        IsOneMonth = oneMonth;
    }

    public int getPackageMonthlyTermLength() {
        return PackageMonthlyTermLength;
    }

    public void setPackageMonthlyTermLength(int packageMonthlyTermLength) {
        this.PackageMonthlyTermLength = packageMonthlyTermLength;
    }

    public boolean isShowInRateCard() {
        return ShowInRateCard;
    }

    public void setShowInRateCard(boolean showInRateCard) {
        ShowInRateCard = showInRateCard;
    }

    public boolean isUpsellPackage() {
        return IsUpsellPackage;
    }

    public void setUpsellPackage(boolean upsellPackage) {
        IsUpsellPackage = upsellPackage;
    }

    public BigDecimal getTaxAmountInitial() {
        return TaxAmountInitial;
    }

    public void setTaxAmountInitial(BigDecimal taxAmountInitial) {
        this.TaxAmountInitial = taxAmountInitial;
    }

    public BigDecimal getTaxAmountRenewal() {
        return TaxAmountRenewal;
    }

    public void setTaxAmountRenewal(BigDecimal taxAmountRenewal) {
        this.TaxAmountRenewal = taxAmountRenewal;
    }

    public BigDecimal getServiceFee() {
        return ServiceFee;
    }

    public void setServiceFee(BigDecimal serviceFee) {
        this.ServiceFee = serviceFee;
    }

    public Float getTaxRate() {
        return TaxRate;
    }

    public void setTaxRate(Float mTaxRate) {
        this.TaxRate = mTaxRate;
    }

    public BigDecimal getBillTotalInitial() {
        return BillTotalInitial;
    }

    public void setBillTotalInitial(BigDecimal billTotalInitial) {
        this.BillTotalInitial = billTotalInitial;
    }

    public BigDecimal getBillTotalRenewal() {
        return BillTotalRenewal;
    }

    public void setBillTotalRenewal(BigDecimal billTotalRenewal) {
        this.BillTotalRenewal = billTotalRenewal;
    }
}
