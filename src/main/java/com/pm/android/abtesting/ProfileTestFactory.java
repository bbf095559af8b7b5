/*
 * Wraps the module's profile-test method as a Dagger factory; get calls the module on every
 * invocation, so each call yields a new flag, and throws if it returns null.
 */
package com.pm.android.abtesting;

import com.pm.android.ab.tests.flags.AbTestCheck;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileTestFactory implements Factory<AbTestCheck> {
    private final AbTestsModule module;

    public ProfileTestFactory(AbTestsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AbTestCheck get() {
        return Preconditions.checkNotNull(
                module.provideProfileTest(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AbTestCheck> create(AbTestsModule module) {
        return new ProfileTestFactory(module);
    }
}
