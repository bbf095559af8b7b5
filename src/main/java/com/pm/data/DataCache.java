/*
 * Cache contract DataRepository uses to look up and store items by request.
 */
package com.pm.data;

import com.pm.model.core.PublicItem;

public interface DataCache {
    <T extends PublicItem> T getCached(DataRequest<T> request);
    <T extends PublicItem> boolean putCached(DataRequest<T> request, T item);
}
