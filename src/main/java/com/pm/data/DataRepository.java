/*
 * Answers a request from the cache when possible, and otherwise from the data source, storing
 * successful results back in the cache. init must set the source before any fetch that misses the
 * cache. The cache may be null, which turns off both reading and writing.
 */
package com.pm.data;

import com.pm.model.core.PublicItem;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class DataRepository {
    private DataSource source;
    private DataCache cache;

    /**
     * The JVM initializes the holder class only once, on the first getInstance call, so exactly
     * one repository is created lazily.
     */
    private static class SingletonHolder {
        public static final DataRepository INSTANCE = new DataRepository();
    }

    // private constructor ensures only one instance is created.
    private DataRepository() {

    }

    public static DataRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(DataSource source, DataCache cache) {
        this.source = source;
        this.cache = cache;
    }

    public <T extends PublicItem> Observable<DataResult<T>> fetch(DataRequest<T> request) {
        return fetch(request, false);
    }

    /**
     * A cache hit returns a one-item Observable without calling the source. forceRefresh skips the
     * lookup but still writes the fresh result.
     */
    public <T extends PublicItem> Observable<DataResult<T>> fetch(DataRequest<T> request, boolean forceRefresh) {
        if (!forceRefresh) {
            T cached = readCache(request);
            if (cached != null) {
                return Observable.just(new DataResult<>(request, cached));
            }
        }
        return source.fetch(request)
                .doOnNext(new Consumer<DataResult<T>>() {
                    @Override
                    public void accept(DataResult<T> result) {
                        writeCache(request, result);
                    }
                });
    }

    private <T extends PublicItem> T readCache(DataRequest<T> request) {
        return cache == null ? null : cache.getCached(request);
    }

    private <T extends PublicItem> void writeCache(DataRequest<T> request, DataResult<T> result) {
        // Only results with no error and a non-null item are stored, so a failed fetch never
        // replaces a cached item.
        if(cache != null && result != null && result.isSuccess()) {
            cache.putCached(request, result.getItem());
        }
    }
}
