package app.forms2

import android.view.View
import com.branelor.media.forms.ui.FormsFragment
import com.google.gson.internal.LinkedTreeMap

/**
 * The submit button of a form (v1): sends every field's value under its name (in the fields' order)
 * to the form's address through the screen's view model.
 */
class FormSubmitClickListener(
    private val fragment: FormsFragment,
    private val views: FormFieldViews
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val values = LinkedTreeMap<String, Any>()
        for (entry in views.fieldEntries) {
            values[entry.name] = entry.getValue()
        }
        fragment.formsViewModel.submitForm(values)
    }
}
