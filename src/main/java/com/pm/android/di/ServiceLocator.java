/*
 * A single process-wide registry keyed by Class: init fills it once a Context exists, and get
 * casts whatever is stored under the requested type. Before init, or for a type never registered,
 * get returns null. Some objects are registered under several types, and later services are built
 * from earlier ones, so the map holds one shared instance of each.
 */
package com.pm.android.di;

import android.content.Context;

import com.google.gson.Gson;
import com.pm.android.core.AppSettings;
import com.pm.android.core.LaunchCounter;
import com.pm.android.core.LaunchTracker;
import com.pm.android.core.NetworkStatus;
import com.pm.android.core.PackageAppInfo;
import com.pm.android.core.cache.ApplicationCache;
import com.pm.android.core.e.AppInfo;
import com.pm.android.core.e.BaseSettings;
import com.pm.android.core.e.Checkable;
import com.pm.android.core.e.Controller;
import com.pm.android.core.e.ErrorReporter;
import com.pm.android.core.e.Paging;
import com.pm.android.core.e.PersistentStore;
import com.pm.android.core.e.ProfileTracker;
import com.pm.android.core.e.SearchState;
import com.pm.android.storage.PreferencesStore;
import com.pm.android.utils.ErrorLogger;
import com.pm.android.utils.GoogleAnalyticsTracker;
import com.pm.android.utils.PreferenceCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the application's services, looked up by the type they are asked for; an unknown type
 * gives null.
 */
public class ServiceLocator {

    private static final ServiceLocator instance = new ServiceLocator();

    private final Map<Class<?>, Object> services = new HashMap<>();

    public static ServiceLocator getInstance() {
        return instance;
    }

    public static ServiceLocator api() {
        return instance;
    }

    /**
     * Registers every service under each type its callers ask for; a call again replaces them.
     */
    public void init(Context context) {
        services.clear();
        services.put(Context.class, context);
        services.put(Gson.class, new Gson());
        services.put(ErrorReporter.class, new ErrorLogger());
        services.put(PersistentStore.class, new PreferencesStore(context));
        services.put(AppInfo.class, new PackageAppInfo(context));
        services.put(Checkable.class, new NetworkStatus());

        // One AppSettings backs both SearchState and ApplicationCache, so a change made through
        // one interface is seen through the other.
        AppSettings settings = new AppSettings();
        services.put(SearchState.class, settings);
        services.put(ApplicationCache.class, settings);

        PreferenceCache preferenceCache = new PreferenceCache();
        services.put(BaseSettings.class, preferenceCache);
        services.put(PreferenceCache.class, preferenceCache);

        // Built after PreferenceCache, which it needs. LaunchTracker in turn takes the settings,
        // launch counter and tracker created above, so this order must hold.
        LaunchCounter launchCounter = new LaunchCounter(preferenceCache);
        services.put(Paging.class, launchCounter);

        ProfileTracker profileTracker = new GoogleAnalyticsTracker(context);
        services.put(ProfileTracker.class, profileTracker);
        services.put(Controller.class, new LaunchTracker(preferenceCache, settings, launchCounter, profileTracker));
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        // Lookups use the exact class, so asking for a subtype or supertype of a registered key
        // returns null. For example, get(PreferencesStore.class) is null, while
        // get(PersistentStore.class) returns the store.
        return (T) services.get(type);
    }

    public <T> T resolve(Class<T> type) {
        return get(type);
    }
}
