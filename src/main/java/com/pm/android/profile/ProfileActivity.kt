/*
 * Shows the profile of the member whose encoded id createIntent puts in the extras. onCreate adds
 * a ProfileFragment for that id only on a fresh start, because after recreation the fragment
 * manager restores the fragment itself.
 */
package com.pm.android.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.peoplemedia.delightful.R
import com.pm.android.NavDrawerActivity
import com.pm.android.core.nav.RequiresUserLevel

/**
 * A member's profile, opened from a card, a search row or a list of interactions; its content is
 * {@link ProfileFragment}.
 */
@RequiresUserLevel(level = RequiresUserLevel.Level.Authenticated)
class ProfileActivity : NavDrawerActivity() {

    companion object {
        const val EXTRA_ENCODED_MEMBER_ID = "EncodedMemberId"

        fun createIntent(context: Context, encodedMemberId: String): Intent =
                Intent(context, ProfileActivity::class.java).putExtra(EXTRA_ENCODED_MEMBER_ID, encodedMemberId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class may already have finished the activity, and then no layout is set.
        if (isFinishing) {
            return
        }
        setContentView(R.layout.activity_profile)
        if (savedInstanceState == null) {
            // The `!!` makes an intent without the member id extra throw here.
            supportFragmentManager.beginTransaction()
                    .add(R.id.profile_container, ProfileFragment.newInstance(intent.getStringExtra(EXTRA_ENCODED_MEMBER_ID)!!))
                    .commit()
        }
    }
}
