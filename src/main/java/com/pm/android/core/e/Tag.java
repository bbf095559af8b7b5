package com.pm.android.core.e;

/**
 * A marker interface.
 */
public interface Tag {

}
