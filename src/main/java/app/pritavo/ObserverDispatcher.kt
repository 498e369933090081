/*
 * Serves as one LiveData Observer shared by many screens. It picks its reaction by an integer kind
 * and casts both the target and the emitted value to the classes that kind expects. Some branches
 * write back into the state they watch: kind 0 resets selectedIndex to -1 after navigating, and
 * kind 4 clears the selected filters after replacing allFilters. Kind 5 builds a plain-text share
 * message from an event. A mismatched target or value type fails with ClassCastException when a
 * value arrives.
 */
package app.pritavo

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import app.attachments.AttachmentUI
import app.binding.MessageThreadBinding
import app.binding.ReportMessageBinding
import app.events.model.EventUI
import app.messagethread.MessagesThreadViewModel
import app.messagethread.ActionReportMessageFragmentToMessagesThreadFragment as ReportMessageToThreadAction
import app.paging.ListState
import app.settings.binding.SettingsBinding
import app.util.AppUtils
import app.util.AppUtils.Companion.shareText
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.notifications.ui.NotificationsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.ReportMessageFragment
import com.branelor.sciotovalleyoh.R
import school.model.SectionModel
import school.model.SectionType
import ui.pritavo.SubmitAssignmentBinding
import app.databinding.forms.FormDataBinding

/**
 * Any kind outside 0..9 falls to the ReportMessageFragment branch, so the target must match.
 */
class ObserverDispatcher(
    val kind: Int,
    val target: Any
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            // kind = 0: SubmitAssignmentFragment – opens the attachment viewer at the emitted position
            0 -> {
                val fragment = target as SubmitAssignmentFragment
                val pos = t as Int?
                if (pos != null && pos == -1) return
                val b = fragment.binding as SubmitAssignmentBinding
                val nav = b.root.findNavController()
                val attachments =
                    fragment.viewModel.teachers.value ?: emptyList<AttachmentUI>()
                val args = Bundle()
                args.putParcelableArray("attachments", attachments.toTypedArray())
                // The emitted index goes in as "position" alongside the whole attachment list, not
                // a single item.
                args.putInt("position", pos!!)
                nav.navigate(R.id.attachment_graph, args, null as NavOptions?, null)
                fragment.viewModel.selectedIndex.value = -1
            }
            // kind = 1: AttachmentsBottomSheetDialog – toggles the action button
            1 -> {
                val dialog = target as AttachmentsBottomSheetDialog
                val enabled = t as Boolean
                // The button is enabled exactly when the emitted value is false: true disables it,
                // and false enables it.
                dialog.binding.actionButton.setEnabled(!enabled)
            }
            // kind = 2: LoginFragment – shows the emitted message
            2 -> {
                val fragment = target as LoginFragment
                val msg = t as String
                val b = fragment.binding as FormDataBinding
                // The emitted string is shown unchanged on the form binding's root.
                AppUtils.showMessageSnackbar(b.root, msg, true, 12)
            }
            // kind = 3: ImageEditorActivity – launches the picker when the emitted flag is false
            3 -> {
                val activity = target as ImageEditorActivity
                val denied = t as Boolean
                // Only a false value launches the picker. The activity's openCamera field decides
                // which picker intent is built.
                if (!denied) {
                    val pickerIntent = activity.createPickerIntent(activity.openCamera)
                    activity.resultLauncher.launch(pickerIntent)
                }
            }
            // kind = 4: AthleticsFragment – applies the section's filters and clears the selected ones
            4 -> {
                val fragment = target as AthleticsFragment
                val section = t as SectionModel
                // Sections of other types are ignored. The new filter list is set before the
                // selected filters are cleared.
                if (section.type === SectionType.ATHLETICS) {
                    val athleticsViewModel = fragment.athleticsViewModel
                    athleticsViewModel.allFilters.value = section.sectionFilters
                    fragment.athleticsViewModel.updateSelectedFilters(emptyList())
                }
            }
            // kind = 5: EventsFragment – shares the emitted event as text
            5 -> {
                val fragment = target as EventsFragment
                val event = t as EventUI
                val ctx = fragment.requireContext()
                // Take a one-day event titled "Game" with an empty description, not all day, time
                // "7 PM" and venue "Field". The text is the start date, a newline, "Game", a
                // newline, then "7 PM | Field".
                val sb = StringBuilder()
                sb.append(event.startDate)
                val eventStart = event.startDate
                val eventEnd = event.endDate
                // Start and end are compared with equals. Only differing values add " -> " and the
                // end.
                if (eventStart != eventEnd) {
                    sb.append(" -> ")
                    sb.append(eventEnd)
                }
                sb.append("\n")
                val title = event.title
                if (!title.isEmpty()) {
                    sb.append(title)
                    sb.append("\n")
                }
                val desc = event.description
                if (!desc.isEmpty()) {
                    sb.append(desc)
                    sb.append("\n")
                }
                // All-day events show the localized all_day string instead of parsedTime. This
                // last line gets no trailing newline.
                val timeStr = if (event.allDay) fragment.getString(R.string.all_day)
                              else event.parsedTime
                sb.append(timeStr)
                val venue = event.venue
                // An empty venue drops the " | " separator as well.
                if (!venue.isEmpty()) {
                    sb.append(" | ")
                    sb.append(venue)
                }
                val shareText = sb.toString()
                // The finished text goes to the shareText extension imported from AppUtils, called
                // on the fragment's context.
                ctx.shareText(shareText)
            }
            // kind = 6: NotificationsFragment – refreshes the notifications list
            6 -> {
                val fragment = target as NotificationsFragment
                val section = t as SectionModel
                // Only a NOTIFICATIONS section triggers the refresh.
                if (section.type === SectionType.NOTIFICATIONS) {
                    // refresh is a function held by viewState and is invoked directly.
                    fragment.viewModel.viewState.refresh.invoke()
                }
            }
            // kind = 7: SettingsFragment – shows the school count
            7 -> {
                val fragment = target as SettingsFragment
                val items = t as List<*>?
                val count = items!!.size
                val b = fragment.binding as SettingsBinding
                // The count is passed twice: once to pick the plural form and once as the format
                // argument. This lets a count of 1 and a count of 3 use different wording.
                b.organizationsCount.setText(
                    fragment.resources.getQuantityString(R.plurals.school_count, count, count)
                )
            }
            // kind = 8: MessagesThreadAttachmentsFragment – submits the emitted state to the adapter
            8 -> {
                val fragment = target as MessagesThreadAttachmentsFragment
                // The nullable ListState is passed straight to submitList, null included.
                val state = t as ListState<AttachmentUI>?
                fragment.attachmentsAdapter.submitList(state)
            }
            // kind = 9: MessagesThreadFragment – shows the emitted images in the sender box
            9 -> {
                val fragment = target as MessagesThreadFragment
                val uris = t as List<AttachmentUI>
                val b = fragment.binding as MessageThreadBinding
                // Each change hands the whole emitted list to setImages.
                b.senderBox.setImages(uris)
            }
            // other kinds: ReportMessageFragment – navigates on success, shows an error on failure
            else -> {
                val fragment = target as ReportMessageFragment
                val status = t as MessagesThreadViewModel.ResendStatus?
                when (status) {
                    MessagesThreadViewModel.ResendStatus.Success -> {
                        val args = fragment.navArgs
                        // The thread comes from the fragment's nav args, with true as the second
                        // argument. Navigation is routed through the view model rather than the
                        // fragment's nav controller.
                        val action = ReportMessageToThreadAction(args.thread, true)
                        fragment.viewModel.navigate(action)
                    }
                    MessagesThreadViewModel.ResendStatus.Error -> {
                        val b = fragment.binding as ReportMessageBinding
                        val errorMsg = fragment.getString(R.string.flag_message_error)
                        AppUtils.showMessageSnackbar(b.root, errorMsg, true, 12)
                    }
                    else -> {}
                }
            }
        }
    }
}
