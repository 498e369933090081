/*
 * Routes a click by kind. Kind 0 casts target and payload to an attachment holder and item, then
 * shows a confirm dialog whose action is RemoveAttachmentLambda. Any other kind shows a date
 * picker for a date question holder. Arguments that don't match the kind fail with
 * ClassCastException.
 */
package app.pritavo

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.attachments.AttachmentUI
import app.forms.details.QuestionAdapter
import app.util.AppUtils
import com.branelor.sciotovalleyoh.R
import com.google.android.material.datepicker.MaterialDatePicker

class ClickDispatcher(private val target: LifecycleOwner, private val payload: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                val holder = target as AttachmentListAdapter.AttachmentViewHolder
                val item = payload as AttachmentUI
                AppUtils.showConfirmDialog(view.context, R.string.alert, R.string.confirm_delete_attachment, RemoveAttachmentLambda(holder, item))
            }
            else -> {
                val picker = target as MaterialDatePicker<*>
                val holder = payload as QuestionAdapter.DateHolder
                // The holder's root view context must be a FragmentActivity, because its fragment
                // manager hosts the picker.
                picker.show((holder.binding.root.context as FragmentActivity).supportFragmentManager, null)
            }
        }
    }
}
