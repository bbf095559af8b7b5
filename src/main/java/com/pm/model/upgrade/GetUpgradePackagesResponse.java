/*
 * Response holding the upgrade settings, the list of offered packages and the member's last
 * payment; each is a plain field with a getter and setter and stays null until set.
 */
package com.pm.model.upgrade;

import com.pm.model.core.Response;

import java.util.ArrayList;

public class GetUpgradePackagesResponse extends Response {

    private UpgradeDetail UpgradeDetails;
    public UpgradeDetail getUpgradeDetails() {
        return UpgradeDetails;
    }
    public void setUpgradeDetails(UpgradeDetail value) {
        UpgradeDetails = value;
    }

    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete class.
     */
    private ArrayList<UpgradePackage> UpgradePackages;
    public ArrayList<UpgradePackage> getUpgradePackages() {
        return UpgradePackages;
    }
    public void setUpgradePackages(ArrayList<UpgradePackage> value) {
        UpgradePackages = value;
    }

    private PaymentDetails LastPayment;
    public PaymentDetails getLastPayment() {
        return LastPayment;
    }
    public void setLastPayment(PaymentDetails value) {
        LastPayment = value;
    }



}
