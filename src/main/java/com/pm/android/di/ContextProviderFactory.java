package com.pm.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Context of an AppModule, in the style of the hand-written analytics component.
 */
public final class ContextProviderFactory implements Factory<Context> {
  private final AppModule module;

  public ContextProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // If the module gives null, this fails at once with NullPointerException instead of passing
    // null to the component.
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new ContextProviderFactory(module);
  }
}
