/*
 * Holds the home screen's display state and counts, and derives the new-count texts the layout
 * shows. Every assignment calls notifyChange, so all bound views refresh together.
 */
package com.pm.android.home

import android.databinding.BaseObservable
import com.pm.model.counts.CountGroupType
import com.pm.model.counts.CountType
import com.pm.model.counts.CountsCollection

class HomeViewModel : BaseObservable() {

    var displayState : HomeDisplayState = HomeDisplayState.IM_INTERESTED

        set(value) {
            field = value
            notifyChange()
        }

    var counts =CountsCollection()

        set(value) {
            field = value
            notifyChange()
        }

    init {
        // The starting IM_INTERESTED state makes HomeFragment fetch the swipe stack on its first
        // profile load.
        displayState = HomeDisplayState.IM_INTERESTED
    }

    val inboxCountText: String
        get() = "${this.inboxNewCount}"


    /**
     * Sums new items across the Inbox count group, not a single count type.
     */
    val inboxNewCount: Int
        get() = counts.GetGroupNewCount(CountGroupType.Inbox)


    val viewsCountText: String
        get() = "${viewsNewCount}"


    val viewsNewCount : Int
        get() = this.counts.GetCount(CountType.Views).newCount!!


    val flirtsCountText: String
        get() = "${flirtsNewCount}"


    val flirtsNewCount: Int
        get() = this.counts.GetCount(CountType.Flirts).newCount!!



    val favoritesCountText: String
        get() = "${favoritesNewCount}"


    val favoritesNewCount: Int
        get() = this.counts.GetCount(CountType.Favorites).newCount!!

}
