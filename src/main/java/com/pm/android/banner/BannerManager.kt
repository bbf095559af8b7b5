/*
 * Chooses which banner to show the current user and returns it as an Observable. For a member who
 * is not paid, it first fetches promotions, and resolveBanner turns that result into PROMO or
 * falls back to the BannerProvider. Paid members go straight to that provider. The provider is
 * created from the base config on each call.
 */
package com.pm.android.banner

import com.pm.android.core.config.ConfigRegistry
import com.pm.android.profile.SelfProfileManager
import com.pm.data.DataRepository
import com.pm.data.DataResult
import com.pm.data.request.GetPromotionsRequest
import com.pm.model.member.MemberStatusExtensions
import com.pm.model.upgrade.GetPromotionsResponse
import io.reactivex.Observable

class BannerManager {
    companion object {
        fun getBanner(): Observable<BannerType> = SelfProfileManager.getInstance().let {
            val isPaidMember = MemberStatusExtensions.IsPaidMember(it.member)
            val bannerProvider = ConfigRegistry.getInstance().manager.baseConfig.createBannerProvider()
            if (!isPaidMember) {
                DataRepository.getInstance().fetch(GetPromotionsRequest()).flatMap { dataResponse -> resolveBanner(dataResponse, bannerProvider) }
            } else {
                bannerProvider.getBanner()
            }
        }

        // A running promotion with a discount wins over the provider's banner
        private fun resolveBanner(dataResponse: DataResult<GetPromotionsResponse>?, bannerProvider: BannerProvider): Observable<BannerType> {
            // A null or failed result is not treated as an error; it falls through to the
            // provider's banner, as does a promotion whose discount is zero or negative.
            if (dataResponse != null && dataResponse.isSuccess) {
                val promotion = dataResponse.item.promotion
                if (promotion != null && promotion.discountPercent > 0) {
                    val banner = Observable.just(BannerType.PROMO)
                    return banner
                }
            }
            return bannerProvider.getBanner()
        }
    }
}
