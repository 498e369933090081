package app.forms2

import android.widget.CompoundButton
import forms2.FormItem

class CheckedItemListener(
    private val item: FormItem,
    private val listener: FormFieldViews.OptionSelectionListener
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Forwards every toggle, including ones set from code, as the item name and its new checked
     * state.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        listener.onSelectionChanged(item.name, isChecked)
    }

}
