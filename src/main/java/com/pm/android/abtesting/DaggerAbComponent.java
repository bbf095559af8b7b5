/*
 * Builds the test component: the builder supplies a module, creating a default one if none was
 * set, initialize turns each factory into a provider, and each getter delegates to its provider.
 * Only the card test provider is wrapped in DoubleCheck, so getCardTest returns one shared
 * instance per component, while the swipe and profile getters produce a new object on each call.
 */
package com.pm.android.abtesting;

import com.pm.android.ab.tests.card.CardTest;
import com.pm.android.ab.tests.flags.AbTestCheck;
import com.pm.android.ab.tests.swipe.SwipeTest;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAbComponent implements AbComponent {
    private Provider<CardTest> cardTestProvider;

    private Provider<SwipeTest> swipeTestProvider;

    private Provider<AbTestCheck> profileTestProvider;

    private DaggerAbComponent(AbComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static AbComponentBuilder builder() {
        return new AbComponentBuilder();
    }

    private void initialize(final AbComponentBuilder builder) {

        // DoubleCheck memoizes the first result, so the card test is created lazily and only once.
        this.cardTestProvider =
                DoubleCheck.provider(CardTestFactory.create(builder.abTestsModule));
        this.swipeTestProvider = SwipeTestFactory.create(builder.abTestsModule);
        this.profileTestProvider = ProfileTestFactory.create(builder.abTestsModule);
    }

    @Override
    public CardTest getCardTest() {
        return cardTestProvider.get();
    }

    @Override
    public SwipeTest getSwipeTest() {
        return swipeTestProvider.get();
    }

    @Override
    public AbTestCheck getProfileTest() {
        return profileTestProvider.get();
    }

    public static final class AbComponentBuilder {
        private AbTestsModule abTestsModule;

        private AbComponentBuilder() {}

        public AbComponent build() {
            // A null module means setModule was never called, so fall back to a fresh module.
            if (abTestsModule == null) {
                this.abTestsModule = new AbTestsModule();
            }
            return new DaggerAbComponent(this);
        }

        public AbComponentBuilder setModule(AbTestsModule abTestsModule) {
            this.abTestsModule = Preconditions.checkNotNull(abTestsModule);
            return this;
        }
    }
}
