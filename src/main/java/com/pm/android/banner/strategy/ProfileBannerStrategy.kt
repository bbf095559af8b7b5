/*
 * Chooses the banner to show from the cached self profile. Missing photo, paid status and age
 * either pick a fixed banner or trigger an event-store lookup. Every branch returns an Observable,
 * so fixed results and lookups reach the caller the same way.
 */
package com.pm.android.banner.strategy

import com.pm.android.analytics.eventTracking.EventType
import com.pm.android.banner.BannerProvider
import com.pm.android.banner.BannerType
import com.pm.android.core.analytics.EventStore
import com.pm.android.profile.SelfProfileManager
import com.pm.model.member.MemberStatusExtensions
import io.reactivex.Observable
import java.util.Date
import java.util.concurrent.TimeUnit

class ProfileBannerStrategy : BannerProvider {

    override fun getBanner(): Observable<BannerType> {
        val profile = SelfProfileManager.getInstance().profile
        // A null age skips the cross-promotion branch, so a free member with a photo gets UPGRADE.
        val age = profile?.age
        val hasPhoto = SelfProfileManager.getInstance().profilePhoto != null
        val isPaid = MemberStatusExtensions.IsPaidMember(SelfProfileManager.getInstance().member)
        val isPending = SelfProfileManager.getInstance().isReviewPending
        val isComplete = SelfProfileManager.getInstance().isComplete
        val isVerified = SelfProfileManager.getInstance().isVerified

        return if (hasPhoto && !isPaid) {

            // Younger free members get a cross promotion once the app has been installed for over a week
            if (age != null && age <= 29) {
                EventStore.getInstance().getOldestTimestamp(EventType.INITIAL_APP_LAUNCH).map {
                    getBannerForAge(it)
                }
            } else {
                Observable.just(BannerType.UPGRADE)
            }

        } else if (!hasPhoto) {
            Observable.just(BannerType.PHOTO_PROMPT)
        } else {
            // Only paid members with a photo reach this branch, where the all-time launch count
            // picks the banner.
            EventStore.getInstance().countAllTime(EventType.APP_LAUNCH).map {
                getBannerType(isPending, isComplete, isVerified, it.toLong())
            }
        }
    }

    /**
     * Every third launch offers read receipts; a complete, verified profile that is not under
     * review is worth highlighting, any other profile gets the message highlight.
     */
    private fun getBannerType(isPending: Boolean, isComplete: Boolean, isVerified: Boolean, launches: Long): BannerType =
            when {
                // Example: 6 launches gives MRC; 7 launches with a complete, verified, non-pending
                // profile gives PROFILE_HIGHLIGHT.
                launches % 3 == 0L -> BannerType.MRC
                !isPending && isComplete && isVerified -> BannerType.PROFILE_HIGHLIGHT
                else -> BannerType.MESSAGE_HIGHLIGHT
            }

    /**
     * Counts whole days since the oldest initial launch. Seven days and some hours rounds down to
     * 7, which is not over 7, so the result stays UPGRADE until day 8.
     */
    private fun getBannerForAge(timeCreated: Long): BannerType {
        val current = Date().time
        val diff = current - timeCreated
        val days = TimeUnit.MILLISECONDS.toDays(diff)

        return if (days > 7) BannerType.CROSS_PROMOTE
        else BannerType.UPGRADE
    }

}
