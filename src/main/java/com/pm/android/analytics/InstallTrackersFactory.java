package com.pm.android.analytics;

import dagger.a.b;
import dagger.a.c;

import java.util.List;

/**
 * Supplies the install tracker list from AnalyticsModule. A null list from the module is rejected
 * with the message below instead of being returned.
 */
public final class InstallTrackersFactory implements b {
  private final AnalyticsModule module;

  public InstallTrackersFactory(AnalyticsModule module) {
    assert module != null;
    this.module = module;
  }

  public List<InstallTracker> get() {
    return c.a(module.provideInstallTrackers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wrapped by DaggerAnalyticsComponent so the list is built once per component.
   */
  public static b<List<InstallTracker>> create(AnalyticsModule module) {
    return new InstallTrackersFactory(module);
  }

    @Override
    public Object b() {
        return get();
    }
}
