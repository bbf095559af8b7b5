/*
 * Supplies a single card-stack strategy that swaps the scroll view's content for a
 * SwipeCardHolderView and fills it with profiles. The strategy keeps the holder between calls, so
 * attach must run before showCards. A showCards call before any attach does nothing.
 */
package com.pm.android.ab.tests.swipe

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import com.pm.android.ui.components.SwipeCardHolderView
import com.pm.android.ui.components.SwipeDecisionListener
import com.pm.model.profile.MemberProfile

/**
 * The default variant: a stack of cards swiped one at a time.
 */
class DefaultSwipeTest : SwipeTest {

    private val strategy = CardStackStrategy()

    override fun getUiStrategy(): SwipeUiStrategy = strategy

    private class CardStackStrategy : SwipeUiStrategy {
        private var holder: SwipeCardHolderView? = null

        /** Replaces the content of the scroll view with a new card stack. */
        override fun attach(inflater: LayoutInflater?, scrollView: ScrollView, location: SwipeUiStrategy.Location) {
            // Expects the scroll view's single child to be a ViewGroup. Its old children are
            // removed, so repeated attaches leave exactly one stack.
            val content = scrollView.getChildAt(0) as ViewGroup
            content.removeAllViews()
            val cards = SwipeCardHolderView(scrollView.context)
            content.addView(cards, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            holder = cards
        }

        override fun showCards(profiles: List<MemberProfile>, listener: SwipeDecisionListener) {
            holder?.let {
                it.setSwipeCardListener(listener)
                it.setProfiles(profiles)
            }
        }
    }
}
