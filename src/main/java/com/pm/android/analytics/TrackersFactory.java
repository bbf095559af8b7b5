package com.pm.android.analytics;

import android.content.Context;

import com.pm.android.analytics.eventTracking.EventTracker;

import dagger.a.b;
import dagger.a.c;

import java.util.List;

/**
 * Supplies the event tracker list, resolving the Context from contextProvider at the moment of the
 * call. A null list from provideEventTrackers fails with the message below.
 */
public final class TrackersFactory implements b {
  private final AnalyticsModule module;
  private final javax.a.a_2<Context> contextProvider;

  public TrackersFactory(AnalyticsModule module, javax.a.a_2<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public List<EventTracker> get() {  
    // Each call builds new tracker instances; callers are expected to reach this through the
    // wrapping provider in DaggerAnalyticsComponent.
    return c.a(module.provideEventTrackers(contextProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b<List<EventTracker>> create(AnalyticsModule module, javax.a.a_2<Context> contextProvider) {  
    return new TrackersFactory(module, contextProvider);
  }

    @Override
    public Object b() {
        return get();
    }
}
