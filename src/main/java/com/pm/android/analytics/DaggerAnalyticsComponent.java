/*
 * Assembles the analytics tracker lists from an AppModule and an AnalyticsModule through a
 * builder. build() must come after setAppModule, or it throws; initialize then links a Context
 * provider to the tracker factories. Each list is built on its first getter call and reused
 * afterwards by that component instance. Separate components, such as the one Analytics keeps and
 * the one InstallReceiver builds, each hold their own lists.
 */
package com.pm.android.analytics;

import android.content.Context;

import com.pm.android.analytics.eventTracking.EventTracker;
import com.pm.android.di.AppModule;
import com.pm.android.di.ContextProviderFactory;

import dagger.internal.Preconditions;

import java.util.List;

public final class DaggerAnalyticsComponent implements AnalyticsComponent {
  private javax.inject.Provider<List<EventTracker>> trackersProvider;
    private javax.inject.Provider<List<InstallTracker>> installTrackersProvider;
    private javax.inject.Provider<Context> contextProvider;
  
  private DaggerAnalyticsComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.contextProvider = ContextProviderFactory.create(builder.appModule);
    // DoubleCheck memoizes the factory, so the trackers are constructed once per component even if
    // getTrackers is called from several threads.
    this.trackersProvider = dagger.internal.DoubleCheck.provider(TrackersFactory.create(builder.module, contextProvider));
      this.installTrackersProvider = dagger.internal.DoubleCheck.provider(InstallTrackersFactory.create(builder.module));

  }

  @Override
  public List<EventTracker> getTrackers() {
    return trackersProvider.get();
  }

    @Override
    public List<InstallTracker> getInstallTrackers() {
        return installTrackersProvider.get();
    }

    public static final class Builder {
    private AnalyticsModule module;
    private AppModule appModule;

    private Builder() {  
    }

    public AnalyticsComponent build() {  
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // A missing AnalyticsModule is filled with a default one, unlike the required AppModule.
      if (module == null) {
        this.module = new AnalyticsModule();
      }
      return new DaggerAnalyticsComponent(this);
    }

    /**
     * Sets the module for this component. If you don't call this, AnalyticsModule will be created
     * for you, so you only need to call this method if AnalyticsModule requires non-default
     * constructor parameters.
     */
    public Builder setModule(AnalyticsModule module) {
      // Null is rejected here with a NullPointerException rather than falling back to the default
      // module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
