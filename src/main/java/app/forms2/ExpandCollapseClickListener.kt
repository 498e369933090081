/*
 * Toggles a form section between expanded and collapsed by flipping its separator, description and
 * radio group between visible and gone, then updates the arrow icon's state.
 */
package app.forms2

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible

class ExpandCollapseClickListener(
    private val instance: FormFieldViews,
    private val lineSeparator: View,
    private val tvDescription: TextView,
    private val radioGroup: RadioGroup,
    private val ivExpandCollapse: ImageView,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The transition is rooted at the container's parent so that the sibling rows moving
        // around this section are animated too.
        val root = instance.container.parent as ViewGroup
        TransitionManager.beginDelayedTransition(root)
        lineSeparator.visibility = if (lineSeparator.visibility == View.GONE) View.VISIBLE else View.GONE
        tvDescription.visibility = if (tvDescription.visibility == View.GONE) View.VISIBLE else View.GONE
        radioGroup.visibility = if (radioGroup.visibility == View.GONE) View.VISIBLE else View.GONE
        // The checked state is positive while the radio group is shown and negated while it is
        // hidden, so the image's state-list drawable picks the expanded or the collapsed icon.
        ivExpandCollapse.setImageState(intArrayOf((1.takeIf { radioGroup.isVisible } ?: -1) * android.R.attr.state_checked), true)
    }
}
