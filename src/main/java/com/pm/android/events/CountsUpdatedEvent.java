package com.pm.android.events;

import com.pm.model.counts.CountsCollection;

/**
 * Posted on the event bus when the member's counts change.
 */
public class CountsUpdatedEvent {

    /**
     * The counts as they stand after the change.
     */
    public final CountsCollection counts;

    public CountsUpdatedEvent(CountsCollection counts) {
        this.counts = counts;
    }
}
