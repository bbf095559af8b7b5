/*
 * Keeps one shared CountsCollection, starting empty so getCounts never returns null, and replaces
 * it whenever setCounts runs.
 */
package com.pm.android.drawer;

import com.pm.android.events.CountsUpdatedEvent;
import com.pm.model.counts.Count;
import com.pm.model.counts.CountsCollection;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The signed-in member's latest counts; each new set is posted as a {@link CountsUpdatedEvent}.
 */
public class CountsManager {

    private static final CountsManager instance = new CountsManager();

    private CountsCollection counts = new CountsCollection();

    public static CountsManager getInstance() {
        return instance;
    }

    public void setCounts(List<Count> counts) {
        // Each new set is stamped with the current time and then posted on the default EventBus,
        // where NavDrawerActivity redraws its badges.
        this.counts = new CountsCollection(counts, System.currentTimeMillis());
        EventBus.getDefault().post(new CountsUpdatedEvent(this.counts));
    }

    public CountsCollection getCounts() {
        return counts;
    }
}
