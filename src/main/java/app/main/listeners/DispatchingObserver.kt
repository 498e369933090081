/*
 * Receives LiveData emissions for many screens through one class: kind picks a branch, target is
 * cast to that branch's screen, and value is cast to the type the branch expects. Branches update
 * views and adapters, show a fragment or dialog, or start an activity. Kinds 0 to 10 have their
 * own branches, and every other kind goes to the streams list.
 */
package app.main.listeners

import android.content.Intent
import android.provider.CalendarContract.Events
import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.class_section_menu.PririLorFragment
import com.branelor.core_ui.InstructionDialog
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.notifications.ui.NotificationsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.ReportMessageFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.sciotovalleyoh.R
import app.events.model.EventUI
import java.text.SimpleDateFormat
import java.util.Locale
import app.schools.SortComparator
import app.settings.ConfigureSeenAction
import app.common.UiState
import app.menu.Menu
import utils.showMessage

class DispatchingObserver(
    val kind: Int,
    val target: Any,
) : Observer<Any?> {

    /**
     * Casts of value to generic types are unchecked, so a wrong element type fails only later
     * where an element is used; plain casts such as Boolean fail at once with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Kind 0 ignores value and shows a fresh menu fragment on every emission.
        when (kind) {
            // MainActivity — opens the class section menu
            0 -> {
                (target as com.branelor.app.main.activity.MainActivity).showFragment(PririLorFragment())
            }
            // SelectSchoolsDialogFragment — schools list, sorted before submitting
            1 -> {
                val fragment = target as SelectSchoolsDialogFragment
                val schools = value as List<Nothing>
                // sortedWith returns a new sorted copy, so the observed list keeps its own order.
                fragment.adapter.submitList(schools.sortedWith(SortComparator(0)))
            }
            // SubmitAssignmentFragment — show flag
            2 -> {
                val fragment = target as SubmitAssignmentFragment
                val isDisplayed = value as Boolean
                val indicator = fragment.binding.indicator
                // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
                indicator.visibility = if (isDisplayed) View.VISIBLE else View.GONE
            }
            // AttachmentsBottomSheetDialog — progress boolean
            3 -> {
                val dialog = target as AttachmentsBottomSheetDialog
                val isInProgress = value as Boolean
                val b = dialog.binding
                // All four options stay disabled while progress is true and are enabled together
                // again on false.
                b.firstOption.isEnabled = !isInProgress
                b.secondOption.isEnabled = !isInProgress
                b.thirdOption.isEnabled = !isInProgress
                b.fourthOption.isEnabled = !isInProgress
            }
            // LoginFragment — message resource id
            4 -> {
                val fragment = target as LoginFragment
                val messageId = value as Int
                fragment.binding.root.showMessage(messageId)
            }
            // DiningFragment — paged list
            5 -> {
                val fragment = target as DiningFragment
                val state = value as PagedList<Menu>?
                fragment.diningAdapter.submitList(state)
                // The refresh spinner stops on every emission, including a null list.
                fragment.binding.srlDiningList.isRefreshing = false

                // Tests the adapter's current list, not the submitted one, and scrolls to the top
                // and expands the app bar only when that list has items; the expand is skipped
                // when the toolbar's parent is not an AppBarLayout.
                if (!fragment.diningAdapter.currentList.isNullOrEmpty()) {
                    fragment.binding.rvDiningList.scrollToPosition(0)
                    (fragment.binding.tbDiningList.parent as? com.google.android.material.appbar.AppBarLayout)?.setExpanded(true)
                }
            }
            // EventsFragment — event → launch calendar insert intent
            6 -> {
                val fragment = target as EventsFragment
                val event = value as EventUI
                val intent = Intent(Intent.ACTION_INSERT).apply {
                    // The event item MIME type lets a calendar app answer the insert action; an
                    // empty title, venue or description is left out rather than sent as a blank
                    // extra.
                    type = "vnd.android.cursor.item/event"

                    if (event.title.isNotEmpty()) putExtra("title", event.title)
                    if (event.venue.isNotEmpty()) putExtra("eventLocation", event.venue)
                    if (event.description.isNotEmpty()) putExtra("description", event.description)
                    putExtra("allDay", event.all_day)

                    // Start and end strings must match this pattern; they are read in the device's
                    // default time zone, and a string that does not match makes parse throw
                    // ParseException.
                    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

                    val startTimeDate = formatter.parse(event.formatted_start)
                    putExtra("beginTime", startTimeDate?.time)

                    val endTimeDate = formatter.parse(event.formatted_end)
                    putExtra("endTime", endTimeDate?.time)

                    putExtra("accessLevel", Events.ACCESS_PRIVATE)
                    putExtra("availability", Events.AVAILABILITY_BUSY)
                }
                // Throws ActivityNotFoundException when no installed app handles the calendar
                // insert intent.
                fragment.startActivity(intent)
            }
            // NotificationsFragment — list and empty view visibility
            7 -> {
                val fragment = target as NotificationsFragment
                // Loading emissions return early, so the list and empty view keep their
                // visibility; any other state, null included, sets visibility from the adapter's
                // list rather than from value.
                val resource = value as UiState<*>?
                if (resource is UiState.Loading<*>) return
                fragment.binding.recyclerView.visibility =
                    if (fragment.adapter.currentList.isNullOrEmpty()) View.GONE else View.VISIBLE
                fragment.binding.emptyView.visibility =
                    if (fragment.adapter.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            // SettingsFragment — isSingleOrg toggle settings
            8 -> {
                val fragment = target as SettingsFragment
                val isSingleOrg = value as Boolean
                // Single-org users cannot tap the school and organization cards.
                fragment.binding.schoolCard.isClickable = !isSingleOrg
                fragment.binding.organizationsCard.isClickable = !isSingleOrg
                val seen =
                    fragment.settingsViewModel.sharedPreferencesManager.sharedPreferences.getBoolean("configure_settings_seen", false)
                // The dialog appears on every emission until configure_settings_seen is true; the
                // multi-org message inserts the selected school's entityName, which may be null.
                if (!seen) {
                    InstructionDialog.show(
                        fragmentManager = fragment.parentFragmentManager,
                        title = fragment.getString(R.string.configure_settings),
                        message =
                            if (isSingleOrg)
                                fragment.getString(R.string.opt_in_to_push_notification_groups)
                            else
                                fragment.getString(
                                    R.string.update_your_default_school_multi_org,
                                    fragment.settingsViewModel.selectedSchoolIdLive.value?.entityName,
                                ),
                        onCancelPressed = ConfigureSeenAction(fragment),
                    )
                }
            }
            // MessagesThreadFragment — documents list
            9 -> {
                val fragment = target as MessagesThreadFragment
                val documents = value as List<Nothing>
                fragment.binding.senderBox.setDocuments(documents)
            }
            // ReportMessageFragment — enable flag
            10 -> {
                val fragment = target as ReportMessageFragment
                val isSelected = value as Boolean
                fragment.binding.submitButton.isEnabled = isSelected
            }
            // StreamsFragment — paged list
            else -> {
                val fragment = target as StreamsFragment
                // A null paged list is passed straight to the adapter.
                val state = value as PagedList<stream.ui.StreamItemUI>?
                fragment.adapter.submitList(state)
            }
        }
    }
}
