/*
 * Enabled when the named A/B test exists with a non-zero cohort; a missing test means disabled.
 */
package com.pm.android.ab.tests.flags

import com.pm.android.abtesting.AbTestManager

class ProfileTestFlag : AbTestCheck {
    override fun isEnabled() =
        AbTestManager.getInstance().getTest("Android Profile Test (PMWEB-3538)")?.let {
            it.cohortType != 0
        } ?: false

    companion object
}
