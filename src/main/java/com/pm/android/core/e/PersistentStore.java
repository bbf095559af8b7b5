/*
 * Subtype of KeyValueStore that adds no methods of its own.
 */
package com.pm.android.core.e;

public interface PersistentStore extends KeyValueStore {

}
