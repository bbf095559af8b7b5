/*
 * Picks a banner from the self profile. Non-paid members with a photo get UPGRADE, and anyone
 * without a photo gets PHOTO_PROMPT. Paid members with a photo fall through to selectBannerType,
 * which is fed by the all-time app launch count.
 */
package com.pm.android.banner

import com.pm.android.analytics.eventTracking.EventType
import com.pm.android.core.analytics.EventStore
import com.pm.android.profile.SelfProfileManager
import com.pm.model.member.MemberStatusExtensions
import io.reactivex.Observable

class DefaultBannerProvider : BannerProvider  {
    override fun getBanner(): Observable<BannerType> =
            SelfProfileManager.getInstance().let {
                // hasPhotoPrompt is true when a profile photo exists, so a member without a photo
                // gets PHOTO_PROMPT whether paid or not.
                val hasPhotoPrompt = it.profilePhoto != null
                val isPaidMember = MemberStatusExtensions.IsPaidMember(it.member)
                // The shown flags are read here, before the launch count arrives, so the later
                // selection uses these captured values.
                val mrcShown = it.isMrcShown
                val messageHighlightShown = it.isMessageHighlightShown
                val profileHighlightShown = it.isProfileHighlightShown
                when {
                    hasPhotoPrompt && !isPaidMember -> Observable.just(BannerType.UPGRADE)
                    !hasPhotoPrompt -> Observable.just(BannerType.PHOTO_PROMPT)
                    else -> {
                        // The all-time app launch count drives the MRC rotation in
                        // selectBannerType; when it gives no banner, nothing is emitted.
                        EventStore.getInstance().countAllTime(EventType.APP_LAUNCH).flatMap { launches ->
                            selectBannerType(mrcShown, messageHighlightShown, profileHighlightShown, launches.toLong())?.let { type -> Observable.just(type) } ?: Observable.empty() }
                    }
                }
            }
}
