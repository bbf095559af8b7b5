/*
 * Adds and removes observers that are typed only as the Tag marker interface.
 */
package com.pm.android.core.e;

public interface ObserverRegistry {

    void addObserver(Tag observer);

    void removeObserver(Tag observer);

}
