/*
 * Subclass of SearchState that declares no members, so all of its behavior comes from SearchState.
 */
package com.pm.android.core;

import com.pm.android.core.e.SearchState;

public class AppSettings extends SearchState {}
