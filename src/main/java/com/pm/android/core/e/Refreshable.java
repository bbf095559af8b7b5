/*
 * Single-method contract that asks an implementer to refresh itself on demand.
 */
package com.pm.android.core.e;

public interface Refreshable {

    void refresh();

}
