/*
 * Adapts AnalyticsModule.provideEventTrackers to a factory: get() first resolves the Context from
 * the provider, then asks the module for a new tracker list. It fails with NullPointerException if
 * the module returns null.
 */
package com.pm.android.analytics;

import android.content.Context;

import com.pm.android.analytics.eventTracking.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class TrackersFactory implements Factory<List<EventTracker>> {
  private final AnalyticsModule module;
  private final javax.inject.Provider<Context> contextProvider;

  public TrackersFactory(AnalyticsModule module, javax.inject.Provider<Context> contextProvider) {  
    // These asserts only run when JVM assertions are enabled; otherwise null arguments are stored
    // and fail later in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public List<EventTracker> get() {  
    return Preconditions.checkNotNull(module.provideEventTrackers(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<EventTracker>> create(AnalyticsModule module, javax.inject.Provider<Context> contextProvider) {  
    return new TrackersFactory(module, contextProvider);
  }

}
