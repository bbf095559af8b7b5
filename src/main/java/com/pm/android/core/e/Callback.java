/*
 * Single-method hook invoked to report that a piece of work has completed.
 */
package com.pm.android.core.e;

public interface Callback {

    void onComplete();

}
