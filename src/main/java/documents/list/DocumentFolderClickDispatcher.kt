package documents.list

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.forms.details.QuestionAdapter
import com.google.android.material.timepicker.MaterialTimePicker

/**
 * Click listener of the forms v2 time fields; [kind] says what [payload] is: 1 the holder of a
 * date and time question (its time field), 2 the holder of a time question. Both show [picker],
 * whose positive button writes the time into the field (ward.list.ClickHandler kinds 2 and 3).
 */
class DocumentFolderClickListener(
    private val kind: Int,
    private val picker: MaterialTimePicker,
    private val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        val root = when (kind) {
            1 -> (payload as QuestionAdapter.DateTimeHolder).binding.root
            else -> (payload as QuestionAdapter.TimeHolder).binding.root
        }
        // The holder's context must be a FragmentActivity to reach its fragment manager.
        picker.show((root.context as FragmentActivity).supportFragmentManager, null)
    }
}
