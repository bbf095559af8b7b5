/*
 * Wraps a LinearLayout child so its layout weight can be read and set as a float property, with a
 * fresh layout on every change.
 */
package com.pm.android.ui.animations

import android.view.View
import android.widget.LinearLayout

class ViewWeightAnimationWrapper(view: View) {

    private var view: View? = null

    val weight: Float
        get() = (this.view!!.layoutParams as LinearLayout.LayoutParams).weight

    init {
        // Only LinearLayout params are accepted, so the casts in weight and setWeight succeed.
        if (view.layoutParams is LinearLayout.LayoutParams) {
            this.view = view
        } else {
            throw IllegalArgumentException("The view should have LinearLayout as parent")
        }
    }


    fun setWeight(weight: Float) {
        (this.view!!.layoutParams as LinearLayout.LayoutParams).weight = weight
        // The parent LinearLayout must remeasure for the new weight to show.
        this.view!!.parent.requestLayout()
    }
}
