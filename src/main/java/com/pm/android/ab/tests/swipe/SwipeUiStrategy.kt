package com.pm.android.ab.tests.swipe

import android.view.LayoutInflater
import android.widget.ScrollView
import com.pm.android.ui.components.SwipeDecisionListener
import com.pm.model.profile.MemberProfile

/**
 * How a screen shows member cards to swipe.
 */
interface SwipeUiStrategy {

    /** The screens that show cards. */
    enum class Location {
        /**
         * The only location. DefaultSwipeTest ignores the location it is given.
         */
        HOME
    }

    /** Puts the card stack into the screen's scroll view. */
    fun attach(inflater: LayoutInflater?, scrollView: ScrollView, location: Location)

    /**
     * Call this after attach; DefaultSwipeTest drops the cards when nothing has been attached yet.
     */
    fun showCards(profiles: List<MemberProfile>, listener: SwipeDecisionListener)
}
