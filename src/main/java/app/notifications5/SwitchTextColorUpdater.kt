package app.notifications5

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.res.ColorStateList
import androidx.core.widget.TextViewCompat
import com.branelor.core_ui.customviews.BranelorSwitch

/**
 * Animates the primary label colour. animatedValue must be an Int colour, or the cast throws.
 */
class SwitchTextColorUpdater(val switch: BranelorSwitch) : AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue
        val color = ColorStateList.valueOf(value as Int)
        switch.binding.titleView.setTextColor(color)
        // Applies the same colour list to the label's compound drawables as well as its text.
        TextViewCompat.setCompoundDrawableTintList(switch.binding.titleView, color)
    }
}
