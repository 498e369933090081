/*
 * Calls the fragment's startAnimationIfNeeded each time an observed animation ends, which for
 * Android animators also happens after a cancel, while the start, repeat and cancel callbacks do
 * nothing.
 */
package app.schools

import android.animation.Animator
import com.branelor.app.main.menu.schools.SchoolsMenuFragment

class SchoolsMenuAnimationListener(private val fragment: SchoolsMenuFragment) :
    Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        fragment.startAnimationIfNeeded()
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
