package com.pm.data;

import com.pm.model.core.PublicItem;

import io.reactivex.e_2;

/**
 * Produces the result for a request as an e_2 stream.
 */
public interface DataSource {
    <T extends PublicItem> e_2<DataResult<T>> fetch(DataRequest<T> request);
}
