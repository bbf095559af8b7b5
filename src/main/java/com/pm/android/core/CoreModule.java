package com.pm.android.core;

import com.pm.android.core.e.Signal;

/**
 * Implements Signal with an empty class body and adds no members of its own.
 */
public class CoreModule implements Signal {

}
