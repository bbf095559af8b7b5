/*
 * Holds the outcome of one request, either an item or a ServiceError, together with the request it
 * answers.
 */
package com.pm.data;

import com.pm.model.core.PublicItem;

public class DataResult<T extends PublicItem> {
    private DataRequest<T> request;
    private ServiceError error;
    private T item;

    public DataResult(DataRequest<T> request, T item) {
        this.item = item;
        this.request = request;
    }

    public DataResult(DataRequest<T> request, ServiceError error) {
        this.request = request;
        this.error = error;
    }

    public ServiceError getError() {
        return error;
    }

    public T getItem() {
        return item;
    }

    /**
     * Needs both no error and a non-null item, so a result built with a null item counts as a
     * failure.
     */
    public boolean isSuccess() { return this.error == null && this.item != null; }

    /**
     * Null when there is no error.
     */
    public String getErrorMessage() { return this.error != null ? this.error.getMessage() : null; }
}
