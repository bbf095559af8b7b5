package com.pm.model.upgrade;

import com.pm.model.Upn;

/**
 * Holds information relevant to an upgrade flow
 *
 */
public class UpgradeContext
{
    /**
     * The purchaseStateProvice spelling is part of the accessor names, so correcting it means
     * renaming all callers.
     */
    public String getPurchaseStateProvice() {
        return purchaseStateProvice;
    }

    public void setPurchaseStateProvice(String purchaseStateProvice) {
        this.purchaseStateProvice = purchaseStateProvice;
    }

    /**
     * Whether to show the 'upsell' pop-up to the user during the 'upgrade impression' flow.
     */
    public boolean shouldShowUpSell() {
        // Both the package and its detail must be set; either being null hides the upsell.
        return availableUpsellPackage != null && availableUpsellPackageDetail != null;
    }

    /**
     * Null until set.
     */
    private Upn upn;

    public Upn getUpn() {
        return upn;
    }

    public void setUpn(Upn upn) {
        this.upn = upn;
    }

    /**
     * Where did user start upgrade flow?
     */
    private String originalActivity;

    public String getOriginalActivity() {
        return originalActivity;
    }

    public void setOriginalActivity(String originalActivity) {
        this.originalActivity = originalActivity;
    }

    /**
     * Package that is available if we decide to upsell the user.
     */
    private UpgradePackage availableUpsellPackage;

    public UpgradePackage getAvailableUpsellPackage() {
        return availableUpsellPackage;
    }

    public void setAvailableUpsellPackage(UpgradePackage availableUpsellPackage) {
        this.availableUpsellPackage = availableUpsellPackage;
    }

    /**
     * Package detail that is available if we decide to upsell the user.
     */
    private UpgradePackageDetail availableUpsellPackageDetail;

    public UpgradePackageDetail getAvailableUpsellPackageDetail() {
        return availableUpsellPackageDetail;
    }

    public void setAvailableUpsellPackageDetail(UpgradePackageDetail availableUpsellPackageDetail) {
        this.availableUpsellPackageDetail = availableUpsellPackageDetail;
    }

    /**
     * Flag for one-click services
     */
    private boolean isOneClick;

    /**
     * Both flags are false until set.
     */
    public boolean isOneClick() {
        return isOneClick;
    }

    public void setOneClick(boolean isOneClick) {
        this.isOneClick = isOneClick;
    }

    /**
     * Whether a service fee is charged.
     */
    private boolean chargeServiceFee;

    public boolean isChargeServiceFee() {
        return chargeServiceFee;
    }

    public void setChargeServiceFee(boolean chargeServiceFee) {
        this.chargeServiceFee = chargeServiceFee;
    }

    /**
     * Record last payment
     */
    private PaymentDetails lastPayment;

    public PaymentDetails getLastPayment() {
        return lastPayment;
    }

    public void setLastPayment(PaymentDetails lastPayment) {
        this.lastPayment = lastPayment;
    }

    /**
     * Record of sales tax text
     */
    private String salesTaxText;

    public String getSalesTaxText() {
        return salesTaxText;
    }

    public void setSalesTaxText(String salesTaxText) {
        this.salesTaxText = salesTaxText;
    }

    /**
     * Holder for initial upgrade detail response
     */
    private UpgradeDetail upgradeDetail;

    /**
     * Accessors use the plural name while the field is singular.
     */
    public UpgradeDetail getUpgradeDetails() {
        return upgradeDetail;
    }

    public void setUpgradeDetails(UpgradeDetail upgradeDetail) {
        this.upgradeDetail = upgradeDetail;
    }

    /**
     * State or province of the purchase.
     */
    private String purchaseStateProvice;
}
