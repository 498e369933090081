package app.schools

import android.widget.CompoundButton
import app.util.AppUtils.Companion.isNonEmptyList
import school.model.SchoolsModel

class SchoolCheckedChangeListener(
    private val holder: SchoolItemViewHolder,
    private val school: SchoolsModel
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only unchecking is handled; checking a box passes through unchanged.
        if (!isChecked) {
            val checked = holder.binding.viewModel?.allSchools?.value?.filter { it.isChecked }
            // When any school is checked, the box is reset to the model's stored state, so a
            // direct uncheck is reverted. When none are checked, or the list is unknown, the
            // uncheck stays.
            if (checked.isNonEmptyList()) {
                holder.binding.checkBox.isChecked = school.isChecked
            }
        }
    }
}
