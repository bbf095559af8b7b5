package com.pm.android.profile

import android.content.Context
import android.content.Intent
import com.pm.android.PeopleMediaActivity

/**
 * A member's profile screen; its content is added by the member-profile issue, so it stands bare
 * here for the screens that open it.
 */
class ProfileActivity : PeopleMediaActivity() {

    companion object {
        const val EXTRA_ENCODED_MEMBER_ID = "EncodedMemberId"

        fun createIntent(context: Context, encodedMemberId: String): Intent =
                Intent(context, ProfileActivity::class.java).putExtra(EXTRA_ENCODED_MEMBER_ID, encodedMemberId)
    }
}
