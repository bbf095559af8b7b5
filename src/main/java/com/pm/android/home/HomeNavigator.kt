/*
 * Navigation actions that the home layout binding calls on HomeFragment.
 */
package com.pm.android.home

interface HomeNavigator {
    fun openInbox()
    fun openConnectViews()
    fun openInboxFlirts()
    fun openFavorites()
}
