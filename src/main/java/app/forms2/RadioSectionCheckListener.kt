/*
 * Reacts to a radio choice in a form section by showing the chosen option's label in place of the
 * field description and collapsing the options. The icon state is set the same way as in
 * ExpandCollapseClickListener, so both listeners keep the icon in step with the radio group's
 * visibility.
 */
package app.forms2

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.branelor.core_ui.customviews.ToggleableRadioButton
import forms2.FormField

class RadioSectionCheckListener(
    private val radioGroup: RadioGroup,
    private val instance: FormFieldViews,
    private val tvDescription: TextView,
    private val field: FormField,
    private val lineSeparator: View,
    private val ivExpandCollapse: ImageView
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        // Buttons are looked up by a tag equal to checkedId, not by their view id, so each option
        // must carry its id as its tag.
        val selectedRadioButton = radioGroup.findViewWithTag<ToggleableRadioButton>(checkedId)

        val root = instance.container.parent as ViewGroup
        TransitionManager.beginDelayedTransition(root)

        // With no button matching that tag, the text falls back to the field's own description.
        tvDescription.text =
            selectedRadioButton?.text?.toString() ?: field.description
        tvDescription.visibility = View.VISIBLE
        lineSeparator.visibility = View.VISIBLE
        radioGroup.visibility = View.GONE
        // The radio group was hidden just above, so this always sets the negated, collapsed state.
        ivExpandCollapse.setImageState(intArrayOf((1.takeIf { radioGroup.isVisible } ?: -1) * android.R.attr.state_checked), true)
    }
}
