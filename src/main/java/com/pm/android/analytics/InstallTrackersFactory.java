/*
 * Wraps AnalyticsModule.provideInstallTrackers as a factory; each get() calls the module again,
 * and a null result throws NullPointerException with the given message. The component memoizes it,
 * so the list is built once per component.
 */
package com.pm.android.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class InstallTrackersFactory implements Factory<List<InstallTracker>> {
  private final AnalyticsModule module;

  public InstallTrackersFactory(AnalyticsModule module) {
    assert module != null;
    this.module = module;
  }

  public List<InstallTracker> get() {
    return Preconditions.checkNotNull(module.provideInstallTrackers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<InstallTracker>> create(AnalyticsModule module) {
    return new InstallTrackersFactory(module);
  }

}
