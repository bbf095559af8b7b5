/*
 * Base for every request; getDataType exposes the result type T as a runtime Class.
 */
package com.pm.data;

import com.pm.model.core.PublicItem;

public abstract class DataRequest<T extends PublicItem> {
    public abstract Class <T> getDataType();
}
