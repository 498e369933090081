/*
 * Animator update listener that recolours the switch's subtitle text and its compound drawables on
 * each frame; it is the subtitle counterpart of SwitchTextColorUpdater.
 */
package app.notifications5

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.res.ColorStateList
import androidx.core.widget.TextViewCompat
import com.branelor.core_ui.customviews.BranelorSwitch

class SwitchSecondaryTextColorUpdater(val switch: BranelorSwitch) : AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedValue must be an Int colour, such as one from an ARGB animator, or the cast
        // throws.
        ColorStateList.valueOf(
            animation.animatedValue as Int
        ).also { colorStateList ->
            switch.binding.subtitleView.setTextColor(colorStateList)
            TextViewCompat.setCompoundDrawableTintList(switch.binding.subtitleView, colorStateList)
        }
    }
}
