/*
 * Adapts a Kotlin function to AnimatorUpdateListener, passing the animator to it on every frame.
 */
package app.schools

import android.animation.ValueAnimator

class FunctionAnimatorListener(
    val function: (ValueAnimator) -> Unit,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        function(animation)
    }
}
