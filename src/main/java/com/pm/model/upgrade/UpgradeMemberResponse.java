/*
 * Carries the outcome of a member upgrade as a Response subclass, with fields set through setters
 * and read through getters. It holds the package id and end date, a decline flag and message, an
 * upgraded flag, an action with a redirect URL, and receipt details. The flags and id are wrapper
 * types, so each stays null until set.
 */
package com.pm.model.upgrade;

import com.pm.model.core.Response;

import java.util.Date;

public class UpgradeMemberResponse extends Response {

    private Integer PackageId;
    private Date PackageEndDate;
    private String DeclineMessage;
    /**
     * Declined and Upgraded are set on their own, so nothing here stops both from being true or
     * both from being null; readers must handle null before unboxing.
     */
    private Boolean Declined;
    private Boolean Upgraded;
    private String Action;
    private String RedirectUrl;
    /**
     * The field is ReceiptDetails, but its type is OrderDetails.
     */
    private OrderDetails ReceiptDetails;

    public UpgradeMemberResponse() {
    }


    public Integer getPackageId() {
        return PackageId;
    }

    public void setPackageId(Integer packageId) {
        this.PackageId = packageId;
    }

    public Date getPackageEndDate() {
        return PackageEndDate;
    }

    public void setPackageEndDate(Date packageEndDate) {
        this.PackageEndDate = packageEndDate;
    }

    public String getDeclineMessage() {
        return DeclineMessage;
    }

    public void setDeclineMessage(String declineMessage) {
        this.DeclineMessage = declineMessage;
    }

    public Boolean getDeclined() {
        return Declined;
    }

    public void setDeclined(Boolean declined) {
        this.Declined = declined;
    }

    public Boolean getUpgraded() {
        return Upgraded;
    }

    public void setUpgraded(Boolean upgraded) {
        this.Upgraded = upgraded;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getRedirectUrl() {
        return RedirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        RedirectUrl = redirectUrl;
    }

    public OrderDetails getReceiptDetails() {
        return ReceiptDetails;
    }

    public void setReceiptDetails(OrderDetails mReceiptDetails) {
        this.ReceiptDetails = mReceiptDetails;
    }
}
