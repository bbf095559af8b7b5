/*
 * Abstract application-cache holder for the current search request, a developer override and a
 * label, which PhotoService looks up through ServiceLocator. Changing the request or the override
 * synchronously notifies every registered StringListener with a property-name string, while the
 * label setter notifies no one. reset() returns the fields to their empty values without notifying
 * anyone and keeps the listeners registered.
 */
package com.pm.android.core.e;

import com.pm.android.core.cache.ApplicationCache;
import com.pm.android.core.data.DevOverride;
import com.pm.data.request.SearchRequest;
import com.pm.model.core.RequestContext;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchState implements ApplicationCache {

    public DevOverride getDevOverride() {
        return devOverride;
    }

    public void setDevOverride(DevOverride devOverride) {
        this.devOverride = devOverride;
        notifyChanged("propertyDevOverrid");
    }

    public SearchRequest getSearchRequest() {
        return searchRequest;
    }

    public void setSearchRequest(SearchRequest searchRequest) {
        this.searchRequest = searchRequest;
        notifyChanged("propertySearchRequest");
    }



    private DevOverride devOverride;
    private RequestContext requestContext;
    private SearchRequest searchRequest;
    private String label = "";
    private List<StringListener> listeners = new ArrayList();

    /**
     * Calls listeners on the caller's thread in registration order. A listener that adds another
     * listener from inside onValueChanged would make the ArrayList iterator throw
     * ConcurrentModificationException.
     */
    protected void notifyChanged(String propertyName) {
        for(StringListener listener : listeners) {
            listener.onValueChanged(propertyName);
        }
    }

    public void addListener(StringListener listener) {
        listeners.add(listener);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    /**
     * Clears state only: listeners stay registered and are not told about the change, so they
     * learn of it only by reading the getters again.
     */
    public void reset() {
        devOverride = null;
        requestContext = null;
        searchRequest = null;
        label = "";
    }
}
