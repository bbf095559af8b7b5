/*
 * The kinds of home banner; BannerPresenter acts specially only on UPGRADE and PROMO.
 */
package com.pm.android.banner;

public enum BannerType
{
    UPGRADE,
    PHOTO_PROMPT,
    MRC,
    MESSAGE_HIGHLIGHT,
    PROFILE_HIGHLIGHT,
    PROMO,
    CROSS_PROMOTE
}
