/*
 * Supplies the default card and swipe test objects and the profile test flag that the component's
 * factories request; each provide method returns a new instance on every call.
 */
package com.pm.android.abtesting;

import com.pm.android.ab.tests.card.CardTest;
import com.pm.android.ab.tests.card.DefaultCardTest;
import com.pm.android.ab.tests.flags.AbTestCheck;
import com.pm.android.ab.tests.flags.ProfileTestFlag;
import com.pm.android.ab.tests.swipe.DefaultSwipeTest;
import com.pm.android.ab.tests.swipe.SwipeTest;

import dagger.Provides;

public class AbTestsModule {

    @Provides
    public CardTest provideCardTest(){
        return new DefaultCardTest();
    }

    @Provides
    public SwipeTest provideSwipeTest(){
        return new DefaultSwipeTest();
    }

    @Provides
    public AbTestCheck provideProfileTest(){
        return new ProfileTestFlag();
    }
}
