package com.pm.data;

import com.pm.model.core.PublicItem;

import io.reactivex.Observable;

/**
 * Produces the result for a request as an Observable stream.
 */
public interface DataSource {
    <T extends PublicItem> Observable<DataResult<T>> fetch(DataRequest<T> request);
}
