package com.pm.android.storage.cache;

import com.pm.data.DataCache;
import com.pm.data.DataRequest;
import com.pm.model.core.PublicItem;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Remembers the item each request object was answered with, for as long as the request is held;
 * a new request always goes to its source.
 */
public class CacheStore implements DataCache {

    /**
     * Entries are found by the requests' equals and hashCode and held weakly, so an entry may go
     * once no one holds its request.
     */
    private final Map<DataRequest<?>, PublicItem> items = new WeakHashMap<>();

    @SuppressWarnings("unchecked")
    @Override
    public synchronized <T extends PublicItem> T getCached(DataRequest<T> request) {
        return (T) items.get(request);
    }

    @Override
    public synchronized <T extends PublicItem> boolean putCached(DataRequest<T> request, T item) {
        items.put(request, item);
        // Always reports the item as stored.
        return true;
    }
}
