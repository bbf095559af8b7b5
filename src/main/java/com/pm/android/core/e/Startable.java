/*
 * Single-method contract for components that perform start-up work when invoked.
 */
package com.pm.android.core.e;

public interface Startable {

    void startUp();

}
