/*
 * Routes LiveData updates for several unrelated screens through one Observer. The constructor's
 * kind picks a branch, and that branch casts target and the incoming value to the types it
 * expects. Each observer instance therefore handles exactly one screen. Kind 0 shows a message on
 * the main activity, and kinds 1 and 2 handle assignment submission. Kinds 3 to 9 cover the
 * attachments dialog, calendar dots, image description, adding an athletics event to the calendar,
 * events list scrolling, paged news and page loading. Any other kind filters message-thread
 * recipients by a search query. A kind paired with the wrong target or value type fails with a
 * ClassCastException at the cast.
 */
package app.main.listeners

import android.content.Intent
import android.provider.CalendarContract
import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.work.WorkInfo
import app.athletics2.AthleticsScoreScheduleUI
import app.common.Event
import app.common.UiState
import app.imageeditor.ImageEdit
import com.branelor.app.main.activity.MainActivity
import app.messagethread.MessagesThreadViewModel
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.app.ui.ScrollToPositionRunnable
import app.util.AppUtils
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.calendar.ui.CalendarView
import com.branelor.calendar.ui.models.DaysDots
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.media.pages.ui.PagesFragment
import school.model.SectionModel
import school.model.SectionType
import com.branelor.sciotovalleyoh.R
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

// One observer type for several screens; kind selects which target and handling apply.
class ObserverDispatcher(
    private val kind: Int,
    private val target: Any
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // The casts below are unchecked for generic types such as Event<Boolean> and
        // List<DaysDots>, so a mismatched element type only fails later, when an element is used.
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // The value is a string resource id, not text; a null value fails this non-null
                // cast.
                val stringRes = value as Int
                AppUtils.showMessage(activity.binding.root, stringRes, true)
            }
            1 -> {
                val fragment = target as SubmitAssignmentFragment
                val event = value as Event<Boolean>?
                val success = event?.getContentIfNotHandled()
                // getContentIfNotHandled gives null once the event has been consumed, so the
                // banner and re-enabling run at most once per event, even after the observer is
                // re-attached.
                if (success != null && success) {
                    AppUtils.showMessageSnackbar(
                        fragment.binding.root,
                        fragment.getString(R.string.error_banner_content),
                        isError = true
                    )
                    // Re-enabling the input and submit button lets the user try again after the
                    // banner.
                    fragment.binding.inputLayout.apply {
                        inputField.isEnabled = true
                        submitButton.isEnabled = true
                    }
                }
            }
            2 -> {
                val fragment = target as ViewAssignmentFragment
                val workInfo = value as WorkInfo
                // Only FAILED and SUCCEEDED are acted on; enqueued, running, blocked and cancelled
                // states leave the view model untouched.
                if (workInfo.state == WorkInfo.State.FAILED)
                    fragment.viewModel.requestSubmit()
                if (workInfo.state == WorkInfo.State.SUCCEEDED)
                    fragment.viewModel.messageSentSuccess()
            }
            3 -> {
                val dialog = target as AttachmentsBottomSheetDialog
                val first = value as Boolean

                // A false value leaves the dialog open.
                if (first)
                    dialog.dismiss()
            }
            4 -> {
                val view = target as CalendarView
                val daysList = value

                // The whole day list is handed to the adapter on each change, with no diffing
                // here.
                view.adapter.dataSourceChanged(daysList as List<DaysDots>)
            }
            5 -> {
                val activity = target as ImageEditorActivity
                val imageEdit = value as ImageEdit?
                imageEdit?.let {
                    activity.binding.description.text = SpannableStringBuilder(it.imageDescription)
                }
            }
            6 -> {
                val fragment = target as AthleticsFragment
                val createEventUi = value as AthleticsScoreScheduleUI

                Intent(Intent.ACTION_INSERT).apply {
                    // This MIME type with ACTION_INSERT asks a calendar app to open a prefilled
                    // new-event screen.
                    type = "vnd.android.cursor.item/event"

                    // A non-empty title from the response wins; otherwise, for a versus game, the
                    // title is built from the away and home teams. If neither applies, no title
                    // extra is set.
                    val isTitleFromResponse = createEventUi.title.isNullOrEmpty().not()
                    if (isTitleFromResponse) {
                        putExtra(CalendarContract.Events.TITLE, createEventUi.title)
                    } else if (createEventUi.isVersus && createEventUi.title.isNullOrEmpty()) {
                        putExtra(
                            CalendarContract.Events.TITLE,
                            fragment.requireContext().getString(
                                R.string.versus_event_title, createEventUi.awayTeam, createEventUi.homeTeam
                            )
                        )
                    }
                    if (createEventUi.address.isNullOrEmpty().not()) {
                        putExtra(CalendarContract.Events.EVENT_LOCATION, createEventUi.address)
                    }
                    val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    // With a ParsePosition, parse returns null instead of throwing when the text
                    // does not match, so a null or malformed date yields a null begin-time extra.
                    // For example, "2024-05-01 18:30:00" parses in the default locale's time zone.
                    val date = df.parse(createEventUi.formattedDate ?: "", ParsePosition(0))
                    putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date?.time)
                    putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE)
                    putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                    fragment.startActivity(this)
                }
            }
            7 -> {
                val fragment = target as EventsFragment
                val eventsState = value as UiState<*>?
                if (eventsState !is UiState.Loading<*>) {
                    if (fragment.adapter.currentList.isNullOrEmpty().not()) {
                        fragment.binding.rvEventsList.visibility = View.VISIBLE
                        val sectionModel = fragment.eventsViewModel.sectionLiveData.value
                        val scrollToId = sectionModel?.scrollToId
                        // Finds the first item with the section's scrollToId; a null scrollToId
                        // makes every check false, giving -1.
                        val position = fragment.adapter.currentList?.indexOfFirst {
                            scrollToId != null && it.id == scrollToId
                        }

                        // The smooth scroll starts the motion, and the posted runnable runs later
                        // from the view's message queue, once the list has been laid out.
                        if (position != null && position >= 0) {
                            fragment.binding.rvEventsList.smoothScrollToPosition(position)
                            fragment.binding.rvEventsList.post(
                                ScrollToPositionRunnable(
                                    fragment,
                                    position
                                )
                            )
                        } else {
                            // With no match, the list goes back to the top and the app bar is
                            // expanded, so the first item is fully visible.
                            fragment.binding.rvEventsList.scrollToPosition(0)
                            fragment.binding.appBarLayout.setExpanded(true)
                        }
                    } else {
                        fragment.binding.rvEventsList.visibility = View.GONE
                    }

                    fragment.binding.rvEventsList.visibility =
                        if (fragment.adapter.currentList.isNullOrEmpty().not()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    // The empty view is always the opposite of the list: visible exactly when the
                    // adapter's list is null or empty.
                    fragment.binding.emptyView.visibility =
                        if (fragment.adapter.currentList.isNullOrEmpty().not()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }
            }
            8 -> {
                val fragment = target as NewsFragment
                // submitList hands the paged list to the adapter; a null value is passed through
                // as is.
                fragment.newsAdapter.submitList(value as PagedList<NewsUI>?)
            }
            9 -> {
                val fragment = target as PagesFragment
                val sectionModel = value as SectionModel
                // Pages are loaded only for PAGES sections; other section types are ignored.
                if (sectionModel.type == SectionType.PAGES) {
                    fragment.pagesViewModel.loadPages()
                }
            }
            else -> {
                // Kinds not listed above fall through to recipient filtering, using the view model
                // itself as target.
                val viewModel = target as MessagesThreadViewModel
                val query = value as String
                val list = viewModel.recipients.value
                // Lowercasing uses the device locale on both the query and the names, so the match
                // ignores case.
                val next = query.lowercase(Locale.getDefault()).trim()
                // Filtering starts at three characters after trimming. For example, " Ann "
                // becomes "ann" and keeps names containing it, while "an" restores the full list.
                // When there are no recipients, filtering gives an empty list, but a short query
                // passes null through.
                viewModel.filteredRecipients.value = if (next.length >= 3) {
                    list?.filter { it.fullName.lowercase(Locale.getDefault()).contains(next) }?.toList() ?: emptyList()
                } else
                    list
            }
        }
    }
}
