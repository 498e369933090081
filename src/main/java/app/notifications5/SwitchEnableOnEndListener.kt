/*
 * Re-enables the switch when its animation ends, undoing the disable done at start by
 * SwitchToggleOnStartListener, so taps are blocked only while it animates.
 */
package app.notifications5

import android.animation.Animator
import com.branelor.core_ui.customviews.BranelorSwitch

class SwitchEnableOnEndListener(val switch: BranelorSwitch) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        switch.isEnabled = true
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
