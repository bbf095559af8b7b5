package com.pm.android.ab.tests.swipe

/**
 * The A/B test of the swipe cards: each variant has its own way of showing them.
 */
interface SwipeTest {
    /**
     * DefaultSwipeTest returns the same strategy on every call, so attach and showCards share its
     * holder.
     */
    fun getUiStrategy(): SwipeUiStrategy
}
