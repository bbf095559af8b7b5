/*
 * Gives int codes 1 to 4 for a term's billing type; no constant is 0.
 */
package com.pm.model.upgrade;

public class UpgradePackageTermBillingType {
    public static final int Free = 1;
    public static final int New = 2;
    public static final int Renewal = 3;
    public static final int Prorated = 4;
}
