/*
 * Keeps a shared list of chosen options in step with selection changes and rewrites a summary
 * TextView with a fade-in each time.
 */
package app.forms2

import android.text.TextUtils
import android.view.animation.AnimationUtils
import android.widget.TextView
import forms2.FormField

class SelectionSummaryListener(
    val selectedOptions: ArrayList<String>,
    val formBuilder: FormFieldViews,
    val summaryText: TextView,
    val field: FormField
) : FormFieldViews.OptionSelectionListener {

    override fun onSelectionChanged(option: String, selected: Boolean) {
        if (selected) {
            selectedOptions.add(option)
        } else {
            // remove drops a single occurrence, and an option that is not in the list leaves it
            // unchanged.
            selectedOptions.remove(option)
        }

        val animation = AnimationUtils.loadAnimation(formBuilder.context, android.R.anim.fade_in)
        // A list such as ["A", "B"] shows "A, B"; an empty list falls back to the field's
        // description.
        val summary = if (selectedOptions.size > 0) {
            TextUtils.join(", ", selectedOptions)
        } else {
            field.description
        }

        summaryText.text = summary
        
        summaryText.startAnimation(animation)
    }
}
