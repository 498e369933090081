/*
 * Handles only animation start: it sets the onboarding tap view in the fragment's
 * FloatingBlurBinding to a 32 dp width and makes it visible, while cancel, end and repeat do
 * nothing.
 */
package app.schools

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import app.databinding2.FloatingBlurBinding
import app.util.AppUtils
import com.branelor.app.main.menu.schools.SchoolsMenuFragment

class OnboardingTapAnimationListener(private val fragment: SchoolsMenuFragment) :
    Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {
        val view = (fragment.binding as FloatingBlurBinding).tvOnboardingTap
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.width = AppUtils.dpToPx(32)
        // Reassigning the edited params is what makes the view take the new width.
        view.layoutParams = params
        (fragment.binding as FloatingBlurBinding).tvOnboardingTap.visibility = View.VISIBLE
    }
}
