/*
 * Routes ValueAnimator frames by kind: kind 0 hands each frame to a function target, and every
 * other kind writes the animated Int value into an ExpandableTextView's height.
 */
package app.schools

import android.animation.ValueAnimator
import com.branelor.core_ui.customviews.ExpandableTextView

class AnimatorDispatcher(
    val kind: Int,
    val target: Any,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val t = target as (ValueAnimator) -> Unit
                t.invoke(animation)
            }

            else -> {
                val t = target as ExpandableTextView
                t.height = animation.animatedValue as Int
            }
        }
    }
}
