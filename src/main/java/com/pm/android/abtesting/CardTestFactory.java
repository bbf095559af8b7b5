/*
 * Wraps the module's card-test method as a Dagger factory; get calls the module on every
 * invocation and throws if it returns null, leaving any caching to the component.
 */
package com.pm.android.abtesting;

import com.pm.android.ab.tests.card.CardTest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardTestFactory implements Factory<CardTest> {
    private final AbTestsModule module;

    public CardTestFactory(AbTestsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CardTest get() {
        return Preconditions.checkNotNull(
                module.provideCardTest(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CardTest> create(AbTestsModule module) {
        return new CardTestFactory(module);
    }
}
