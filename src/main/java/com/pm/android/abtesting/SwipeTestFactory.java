/*
 * Wraps the module's swipe-test method as a Dagger factory; get calls the module on every
 * invocation, so each call yields a new test, and throws if it returns null.
 */
package com.pm.android.abtesting;

import com.pm.android.ab.tests.swipe.SwipeTest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SwipeTestFactory implements Factory<SwipeTest> {
    private final AbTestsModule module;

    public SwipeTestFactory(AbTestsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SwipeTest get() {
        return Preconditions.checkNotNull(
                module.provideSwipeTest(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SwipeTest> create(AbTestsModule module) {
        return new SwipeTestFactory(module);
    }
}
