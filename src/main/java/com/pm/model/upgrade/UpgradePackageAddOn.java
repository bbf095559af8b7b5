package com.pm.model.upgrade;

/**
 * Declares no fields, so any instance carries no data.
 */
public class UpgradePackageAddOn {
}
