/*
 * Defines how a banner source is declared, with a shared rule that picks the next unshown banner
 * type in a fixed priority and returns null when all have been shown.
 */
package com.pm.android.banner

import io.reactivex.Observable

interface BannerProvider {
    fun getBanner(): Observable<BannerType>

    // MRC banner is offered on every third value unless already shown
    fun selectBannerType(mrcShown: Boolean, messageHighlightShown: Boolean, profileHighlightShown: Boolean, timerValue: Long): BannerType? {
        return when {
            // For example, with MRC unshown, a timerValue of 6 gives MRC, while 7 moves on to the
            // message highlight.
            !mrcShown && (timerValue % 3) == 0L -> BannerType.MRC
            !messageHighlightShown -> BannerType.MESSAGE_HIGHLIGHT
            !profileHighlightShown -> BannerType.PROFILE_HIGHLIGHT
            else -> null
        }
    }
}
