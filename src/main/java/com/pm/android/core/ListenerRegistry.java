/*
 * Keeps a list of Tag observers that can be added and removed; the shown code never notifies them.
 */
package com.pm.android.core;

import com.pm.android.core.e.ObserverRegistry;
import com.pm.android.core.e.Tag;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry implements ObserverRegistry {
    private List<Tag> listeners;
    private int count;

    public ListenerRegistry() {
        count = 0;
        listeners = new ArrayList();
    }

    @Override
    public void addObserver(Tag tag) {
        listeners.add(tag);
    }

    @Override
    public void removeObserver(Tag tag) {
        // List.remove drops only the first equal entry and does nothing when the tag is absent.
        listeners.remove(tag);
    }
}
