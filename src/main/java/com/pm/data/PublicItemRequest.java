/*
 * Abstract request base with a public no-argument constructor; subclasses still implement
 * getDataType.
 */
package com.pm.data;

import com.pm.model.core.PublicItem;

public abstract class PublicItemRequest<T extends PublicItem> extends DataRequest {
    public PublicItemRequest() {

    }
}
