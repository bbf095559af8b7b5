package com.pm.android.core.cache;

/**
 * Application-wide state that screens label.
 */
public interface ApplicationCache {

    /**
     * AppSettings implements this. ServiceLocator registers the same object as SearchState.
     */
    void setLabel(String label);
}
