/*
 * Animates a search result's flirt control turning into its message control. One value animator
 * shifts horizontal weight between the two containers while the flirt label and heart icon fade
 * out. animateFlirt finds the item view through the layout manager, builds the three animators and
 * plays them together. FlirtUpdateListener applies each animated value to both containers'
 * ConstraintLayout weights, keeping their sum at 100.
 */
package com.pm.android.search

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.peoplemedia.delightful.R

class FlirtAnimator(private val layoutManager: RecyclerView.LayoutManager) : FlirtAnimationCallback {
    override fun animateFlirt(position: Int) {
        // Negative positions are ignored and nothing animates.
        if (position >= 0) {
            // The item must currently be laid out, otherwise findViewByPosition returns null and
            // the !! throws.
            val view = layoutManager.findViewByPosition(position)!!
            val flirtToMessageTransitionLayout = view
                    .findViewById<View>(R.id.flirt_container)!!
            val messageTransitionLayout = view
                    .findViewById<View>(R.id.message_container)!!
            // Runs from 50 to 0, so the flirt container shrinks from half of the row to nothing
            // while the message container grows from 50 to 100.
            val updateAnimator = ValueAnimator.ofFloat(50f, 0f)
            updateAnimator.addUpdateListener(FlirtUpdateListener(flirtToMessageTransitionLayout, messageTransitionLayout))
            val label = flirtToMessageTransitionLayout.findViewById<View>(R.id.flirt_label)
            val labelAnimator = ObjectAnimator.ofFloat(label, "alpha", 1f, 0f)
            val heartIcon = flirtToMessageTransitionLayout.findViewById<View>(R.id.flirt_icon)
            val heartAnimator = ObjectAnimator.ofFloat(heartIcon, "alpha", 1f, 0f)
            val animatorSet = AnimatorSet()
            // All three animators start together under the set's shared timing, so the fade and
            // the weight shift finish together.
            animatorSet.play(updateAnimator).with(heartAnimator).with(labelAnimator)
            animatorSet.start()
        }
    }

    class FlirtUpdateListener(private val flirtToMessageTransitionLayout: View, private val messageTransitionLayout: View) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            // Both containers must be ConstraintLayout children, or the casts below throw.
            val progress = valueAnimator.animatedValue as Float

            // Flirt overlay follows the animated value
            val flirtOverlayParams = flirtToMessageTransitionLayout.layoutParams as ConstraintLayout.LayoutParams
            flirtOverlayParams.horizontalWeight = progress
            // Reassigning the params, rather than only mutating them, makes the view request a new
            // layout so the new weight takes effect.
            flirtToMessageTransitionLayout.layoutParams = flirtOverlayParams
            // Message overlay takes the rest of 100
            val messagesOverlayParams = messageTransitionLayout.layoutParams as ConstraintLayout.LayoutParams
            // Example: at progress 20 the flirt weight is 20 and the message weight is 80.
            messagesOverlayParams.horizontalWeight = 100f - progress
            messageTransitionLayout.layoutParams = messagesOverlayParams
        }

    }
}
