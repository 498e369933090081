/*
 * A single click listener that picks one of four actions from an integer code and casts its two
 * untyped items to the types that action needs, so a wrong pairing fails with ClassCastException
 * only when the view is clicked. Code 0 opens a 12-hour time picker seeded from the form's
 * calendar and writes the pick into the text field through TimeSetListener. Code 1 briefly reveals
 * a document row's options button and timestamp while its message is unresolved. Code 2 opens an
 * image attachment, and every other code selects an announcement in the stream view model.
 */
package app.forms2

import android.app.TimePickerDialog
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar
import app.attachments.ui.AttachmentAdapter
import app.attachments.AttachmentUI
import app.attachments3.ImageAttachmentsAdapter
import stream.StreamAdapter
import stream.ui.StreamItemUI

class ActionClickListener(
    val clickInt: Int,
    val clickItem: Any,
    val clickItem2: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(clickInt) {
            0 -> {
                val editText = clickItem as TextInputEditText
                val instance = clickItem2 as FormFieldViews
                val context = editText.context
                // The picker starts from the form calendar's current hour and minute;
                // TimeSetListener only writes the field's text, so a pick does not move this
                // calendar.
                val hour = instance.calendar[Calendar.HOUR_OF_DAY]
                val min = instance.calendar[Calendar.MINUTE]
                // The false argument turns off 24-hour view, matching TimeSetListener's AM/PM
                // text, where 14 and 5 become "2:05 PM".
                val dialog = TimePickerDialog(context, TimeSetListener(editText), hour, min, false)
                dialog.show()
            }
            1 -> {
                val instance = clickItem as AttachmentAdapter
                val viewHolder = clickItem2 as AttachmentAdapter.DocumentViewHolder

                // An unbound holder reports NO_POSITION (-1), which getOrNull maps to null, so the
                // click then does nothing.
                val position = viewHolder.bindingAdapterPosition
                val attachment = instance.currentList.getOrNull(position)
                if (attachment != null) {
                    val binding = viewHolder.binding
                    // Save the isEnabled status to evaluate later
                    val wasEnabled = binding.bOptions.isVisible

                    val cl = binding.root
                    val lock = binding.bOptions
                    val timeAgo = binding.timestamp

                    // if item is not enabled, enabled it immediately
                    if (!wasEnabled && instance.viewModel.isUnresolved(instance.message.flagDetails.resolutionType ?: "")) {
                        // ChangeBounds animates the layout shift that the visibility change causes
                        // inside the row's root.
                        TransitionManager.beginDelayedTransition(cl as ViewGroup, ChangeBounds())
                        lock.isVisible = true
                        // After 3000 ms the state is checked again, so a message resolved in the
                        // meantime keeps its options button shown; the wasEnabled check stops a
                        // second click from scheduling another hide while the button is visible.
                        lock.postDelayed({
                            // after the delay, hide the element again if the message is still in unresolved state
                            if (instance.viewModel.isUnresolved(instance.message.flagDetails.resolutionType ?: "")) {
                                TransitionManager.beginDelayedTransition(cl as ViewGroup, ChangeBounds())
                                lock.isVisible = false
                            }
                        }, 3000L)
                    }
                    // The timestamp is handled separately from the options button, each with its
                    // own visibility check and its own delayed hide.
                    val isTimeEnabled = timeAgo.isVisible
                    // show the timestamp while the message is unresolved
                    if (!isTimeEnabled && instance.viewModel.isUnresolved(instance.message.flagDetails.resolutionType ?: "")) {
                        TransitionManager.beginDelayedTransition(cl as ViewGroup, ChangeBounds())
                        timeAgo.isVisible = true
                        // Runs any pending data-binding updates on this row at once instead of
                        // waiting for the next frame.
                        binding.executePendingBindings()
                        timeAgo.postDelayed({
                            // after the delay, hide the element again if the message is still in unresolved state
                            if (instance.viewModel.isUnresolved(instance.message.flagDetails.resolutionType ?: "")) {
                                TransitionManager.beginDelayedTransition(cl as ViewGroup, ChangeBounds())
                                timeAgo.isVisible = false
                            }
                        }, 3000L)
                    }
                }
            }
            2 -> {
                val instance = clickItem as ImageAttachmentsAdapter
                val item = clickItem2 as AttachmentUI
                instance.listener.onAttachmentOpened(item)
            }
            else -> {
                // Any code other than 0, 1 or 2, including negative ones, falls through to this
                // branch.
                val instance = clickItem as StreamAdapter
                val item = clickItem2 as StreamItemUI.AnnouncementUI
                instance.viewModel.selectStreamItem(item)
            }
        }
    }
}
