/*
 * Controller that counts app launches and notifies registered callbacks. start() raises the launch
 * count held by the Paging counter by one and then calls onComplete on each registered Callback in
 * registration order. setActive logs an "AppStartup" profile view whatever its argument is.
 */
package com.pm.android.core;

import com.pm.android.core.e.BaseSettings;
import com.pm.android.core.e.Callback;
import com.pm.android.core.e.Controller;
import com.pm.android.core.e.Paging;
import com.pm.android.core.e.ProfileTracker;
import com.pm.android.core.e.SearchState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LaunchTracker implements Controller {
    private SearchState settings;
    private BaseSettings preferences;
    private List<Callback> listeners = new ArrayList();
    private Paging launchCounter;
    private ProfileTracker eventLogger;
    private long startTime;

        public LaunchTracker(BaseSettings preferenceStorage, SearchState settings, Paging launchCounter,
                ProfileTracker eventTracker) {
        this.preferences = preferenceStorage;
        this.settings = settings;
        this.launchCounter = launchCounter;
        this.eventLogger = eventTracker;

        this.startTime = new Date().getTime();
    }

    @Override
    public void setActive(boolean active) {
        // The active flag is ignored, so every call logs the same event with null extra arguments.
        eventLogger.trackProfileView("AppStartup", null, null);
    }

    @Override
    public void start() {
        // The count is read and then written back plus one, so a stored 4 becomes 5. This happens
        // before the callbacks run, so they observe the new count.
        launchCounter.setPage(launchCounter.getPage() + 1);

        for (Callback listener : listeners) {
            listener.onComplete();
        }
    }

    @Override
    public void register(Callback callback) {
        // Duplicates are allowed: a callback added twice is notified twice, and each unregister
        // removes only one occurrence.
        listeners.add(callback);
    }

    @Override
    public void unregister(Callback callback) {
        listeners.remove(callback);
    }
}
