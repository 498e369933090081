/*
 * Flips the switch's checked state as soon as its animation starts, disables it for the run, and
 * reports the new value to switchChangedListener.
 */
package app.notifications5

import android.animation.Animator
import com.branelor.core_ui.customviews.BranelorSwitch

class SwitchToggleOnStartListener(val switch: BranelorSwitch) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        switch.apply {
            checked = !checked
            isEnabled = false
            switchChangedListener(checked)
        }
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
