/*
 * Lifecycle contract: start, toggle an active flag, and register or unregister completion
 * Callbacks.
 */
package com.pm.android.core.e;

public interface Controller {

    void start();

    void setActive(boolean isActive);

    void register(Callback callback);

    void unregister(Callback callback);

}
