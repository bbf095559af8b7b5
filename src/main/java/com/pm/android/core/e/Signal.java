package com.pm.android.core.e;

/**
 * A marker interface to signify that the object is a signal
 */
public interface Signal {

}
