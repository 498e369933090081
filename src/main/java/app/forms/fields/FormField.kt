/*
 * Wraps a named view so a form can read its current value as a string. Text views report only text
 * that changed since the field was created, and radio groups report the checked button's label.
 */
package app.forms.fields

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText

class FormField(
    val name: String,
    val view: View
) {
    /**
     * Snapshot of the text at construction; stays null for views that are not TextViews.
     */
    var initialText: String? = null

    init {
        if (view is TextView) {
            initialText = view.text.toString()
        }
    }

    fun getValue(): String {
        return when (view) {
            is TextView -> {
                // Example: a field created showing "Name" and left unchanged returns "", and after
                // typing "Ann" it returns "Ann".
                if (view.text.toString() != initialText) {
                    view.text.toString()
                } else {
                    ""
                }
            }
            is TextInputEditText -> view.text.toString()
            is RadioGroup -> {
                // When nothing is checked, checkedRadioButtonId is -1, findViewById gives null,
                // and the value is "".
                val selectedRadio =
                    view.findViewById<MaterialRadioButton>(view.checkedRadioButtonId)
                selectedRadio?.text?.toString() ?: ""
            }
            else -> ""
        }
    }
}
