/*
 * One update listener serves two animations, chosen by kind: 0 sets an ExpandableTextView's
 * height, and any other value sets the background colour of a FormsFragment's submit layout.
 * target must match kind and animatedValue must be an Int, or the casts throw.
 */
package app.notifications5

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.media.forms.ui.FormsFragment

class ViewAnimatorUpdateListener(val kind: Int, val target: Any) : AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> (target as ExpandableTextView).run {
                setHeight(animation.animatedValue as Int)
            }
            else -> (target as FormsFragment).run {
                val color = animation.animatedValue as Int
                binding.submitLayout.setBackgroundColor(color)
            }
        }
    }
}
