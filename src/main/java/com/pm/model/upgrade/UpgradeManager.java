package com.pm.model.upgrade;

import com.pm.data.request.SendMessageRequest;

import io.reactivex.Observable;

import java.math.BigDecimal;

/**
 * Drives the upgrade flow screens and holds the selected package and payment data.
 */
public interface UpgradeManager {

    /**
     * Shows all the necessary fragments.
     */
    void showFragments();

    /**
     * Starts the upgrade flow.
     */
    void upgrade();

    /**
     * Starts the upgrade using the one-click path.
     */
    void upgradeOneClick();

    /**
     * Called when the upgrade is finished whether it is successful or not.
     */
    void upgradeFinished();

    /**
     * In closing out the upgrade fragment, something unfortunate has happened (system error,
     * unexpected conditions, etc.) and we have to just abort the upgrade process.
     */
    void escapeUpgradeDueToError();

    /**
     * Restart the upgrade flow, also capturing a record in the activity log.
     */
    void restartUpgradeFlow();

    /**
     * Show Payment Information Fragment
     */
    void showPaymentInformation();

    /**
     * Load the Regular Payment Information Fragment
     */
    void showRegularPaymentInformation();

    /**
     * Free or one click should be presented, based on the active promotion
     */
    void submitOneClick();

    /**
     * Saves the package and payment information.
     * @param upgradePackage
     * @param isOneClick
     * @param chargeServiceFee
     * @param lastPayment
     */
    void setPackage(UpgradePackage upgradePackage, boolean isOneClick, boolean chargeServiceFee, PaymentDetails lastPayment);

    /**
     * Saves the package and payment information.  For Payment Information Fragment
     * @param upgradePackage
     * @param isOneClick
     * @param chargeServiceFee
     * @param lastPayment
     */
    void setPackageOnly(UpgradePackage upgradePackage, boolean isOneClick, boolean chargeServiceFee, PaymentDetails lastPayment);

    /**
     * Gets the package that was selected during the upgrade flow.
     */
    UpgradePackage getSelectedUpgradePackage();

    /**
     * Sets the payment information.
     **/
    void setPaymentInformation(String cardNumber, String cardHolderName, short expMonth, short expYear, short cvn, String postalCode);

    String getCardNumber();

    String getCardHolderName();

    short getExpirationMonth();

    short getExpirationYear();

    short getCvn();

    String getBillingZipcode();

    CreditCardType getCardType();

    OrderDetails getReceiptDetails();

    /**
     * Total for the selected package as an exact BigDecimal.
     */
    BigDecimal getPackageTotal();

    int getPackageId();

    boolean getChargeServiceFee();

    PaymentDetails getLastPayment();

    String getEncodedMemberId();

    /**
     * Gets the preferred package type this user was assigned to.
     */
    UpgradePackageType getPreferredPackageType();

    UpgradeContext getUpgradeContext();

    String getPendingMessageToSend();

    /**
     * Returns the pending message as a SendMessageRequest wrapped in an Observable.
     */
    Observable<SendMessageRequest> parsePendingMessageJson();

    void setPromotion(Promotion promotion);

    Promotion getPromotion();
}
