/*
 * Contract for a boolean check of whether a flag is on.
 */
package com.pm.android.ab.tests.flags

interface AbTestCheck {
    fun isEnabled(): Boolean
}
