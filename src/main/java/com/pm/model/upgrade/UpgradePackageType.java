/*
 * The numeric value is the ordinal, so adding or reordering constants changes every value.
 * forValue throws ArrayIndexOutOfBoundsException for values outside 0 to 10.
 */
package com.pm.model.upgrade;

public enum UpgradePackageType {
    // Constants
    None /* 0 */,
    PrimaryPackage /* 1 */,
    MRC /* 2 */,
    MessageReadConfirmation /* 3 */,
    ProfileHighlight /* 4 */,
    PremiumProfile /* 5 */,
    MessageHighlight /* 6 */,
    PremiumMessage /* 7 */,
    ProfilePro /* 8 */,
    ServiceFee /* 9 */,
    LifetimeMrc /* 10 */;

    UpgradePackageType() {
    }

    public int getValue() {
        return this.ordinal();
    }

    public static UpgradePackageType forValue(int value) {
        return values()[value];
    }
}
