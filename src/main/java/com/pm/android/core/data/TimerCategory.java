/*
 * Enum with a single constant, UPGRADE.
 */
package com.pm.android.core.data;

public enum TimerCategory {
  UPGRADE
}
