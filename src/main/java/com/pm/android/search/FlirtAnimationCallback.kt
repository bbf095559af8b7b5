package com.pm.android.search

/**
 * Plays the transition of a list row once its member has been sent a flirt.
 */
interface FlirtAnimationCallback {
    /**
     * position is the adapter position of the row whose member was flirted with.
     */
    fun animateFlirt(position: Int)
}
