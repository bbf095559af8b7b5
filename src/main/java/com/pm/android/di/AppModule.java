/*
 * Holds the application object and hands it out as the Context, so every caller gets the
 * application-wide one rather than an activity's.
 */
package com.pm.android.di;

import android.content.Context;

import com.pm.android.PeopleMediaApplication;

/**
 * Supplies the application's Context to the components.
 */
public class AppModule {

    private final PeopleMediaApplication application;

    public AppModule(PeopleMediaApplication application) {
        this.application = application;
    }

    public Context provideContext() {
        return application;
    }
}
