/*
 * Reports, through one boolean, whether the implementing object is currently available.
 */
package com.pm.android.core.e;

public interface Checkable {

    boolean isAvailable();

}
