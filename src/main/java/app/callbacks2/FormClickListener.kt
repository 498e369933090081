/*
 * Opens the details screen for a tapped form row by converting the row's item to a form and
 * passing a navigation action to the row's view model.
 */
package app.callbacks2

import android.view.View
import app.factories.toFormV2
import app.forms.list.ActionFormsV2ListToFormV2DetailsFragment
import app.forms4.ItemBindingBase
import app.forms4.ItemBindingImpl

class FormClickListener(val host: FormHost) : View.OnClickListener {


    interface FormHost{

    }

    override fun onClick(v: View?) {
        val b = host as ItemBindingImpl
        val fui     = b.item                       // FormUi
        val vm = (b as? ItemBindingBase)?.viewModel   // may be null
        vm?.onFormClick(ActionFormsV2ListToFormV2DetailsFragment(fui.toFormV2()))
    }
}
