package app.schools

import android.widget.CompoundButton
import school.model.SchoolsModel

class SchoolCheckedChangeListener(
    private val holder: SchoolItemViewHolder,
    private val school: SchoolsModel
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only unchecking is handled; checking a box passes through unchanged.
        if (!isChecked) {
            val checked = holder.binding.viewModel?.allSchools?.value?.filter { it.isChecked }
            // When this is the last checked school, the box is reset to the model's stored state,
            // so its uncheck is reverted. Otherwise, or when the list is unknown, the uncheck stays.
            if (checked.isLastSubscribed()) {
                holder.binding.checkBox.isChecked = school.isChecked
            }
        }
    }
}
