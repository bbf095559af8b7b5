/*
 * Exposes the card, swipe and profile test objects that the component builds for callers.
 */
package com.pm.android.abtesting;

import com.pm.android.ab.tests.card.CardTest;
import com.pm.android.ab.tests.flags.AbTestCheck;
import com.pm.android.ab.tests.swipe.SwipeTest;

public interface AbComponent {

    CardTest getCardTest();

    SwipeTest getSwipeTest();

    AbTestCheck getProfileTest();
}
