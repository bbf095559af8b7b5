package com.pm.android.home

/**
 * What the home screen shows below the counts: the I'm-interested cards, an ad, or the grid of
 * new members.
 */
enum class HomeDisplayState {
    IM_INTERESTED,
    NEW_MEMBERS,
    AD
}
