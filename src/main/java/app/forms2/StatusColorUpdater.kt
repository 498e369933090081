/*
 * Animator listener that, on every frame, sets the submit button's icon and text for success or
 * error. It then tints the button's background with the frame's current color.
 */
package app.forms2

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import app.common.UiState
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.sciotovalleyoh.R

class StatusColorUpdater(
    val status: UiState<*>,
    val fragment: FormsFragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val binding = fragment.binding
        val resources = fragment.resources
        val isSuccess = status is UiState.Success
        val iconRes = if (isSuccess) R.drawable.ic_check_off else R.drawable.ic_exclamation
        
        binding.submitButton.icon = resources.getDrawable(iconRes, null)
        
        fragment.binding.submitButton.text = fragment.resources.getString(
            if (isSuccess) R.string.form_success else R.string.form_error
        )
        
        // The value is an Int because StatusObserver sets int colors and an ArgbEvaluator on this
        // animator.
        val color = animation.animatedValue as Int
        fragment.binding.submitButton.backgroundTintList = ColorStateList.valueOf(color)
    }
}
