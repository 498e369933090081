/*
 * Routes LiveData updates to many screens through one Observer class: the integer briskDsl picks a
 * branch in onChanged, and branchSpecific is cast to the screen, dialog, view model or view holder
 * that branch expects. Each branch also casts the incoming value to its own type. It then updates
 * adapters, views, navigation or view model state. The pair passed to the constructor has to
 * match. A code whose branch expects a different target or value type fails at the cast when the
 * first value arrives.
 */
package app.observers

import android.util.Base64
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import app.util.AppUtils
import app.util.AppUtils.Companion.shareText

import app.databinding2.BaseLiveFeedBinding

import app.common.Event
import app.common.UiState

import app.athletics2.AthleticsScoreScheduleUI

import app.messagethread.MessagesThreadViewModel

import app.feature.NamedEntity

import app.staff.StaffListBinding

import app.choices.adapter.DropdownChoicesAdapter

import app.ui.sections.SchoolFormsState

import app.imageeditor.ImageEdit

import app.classwork.ui.ClassworkListViewModel

import badge.Badge
import badge.BadgeType

import school.model.SectionModel
import school.model.SectionType

import ui.pritavo.ViewAssignmentBinding

import app.databinding.forms.TermsOfUseBinding

import app.binding2.QuestionListBinding

import question.ui.AnswerChoiceUI

import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.class_section_menu.PririLorFragment
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.rooms.message_thread.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.sciotovalleyoh.R

import org.jsoup.Jsoup
import org.jsoup.nodes.Element

/**
 * Shared observer that forwards each observed value to the screen or component
 * selected by [briskDsl]; [branchSpecific] is that screen or component.
 */
class ObserverRouter(
    val briskDsl: Int,
    val branchSpecific: Any?,
) : Observer<Any?> {

    /** A dropdown row's observer of its answer choice (case 15). */
    constructor(holder: DropdownChoicesAdapter.DropdownChoiceViewHolder) : this(15, holder)

    /**
     * Each branch shadows branchSpecific and input with cast copies. A target or value of the
     * wrong type makes the cast throw. The branches that cast to a non-null type (3, 7, 11 and 12)
     * also throw when a null value is observed.
     */
    override fun onChanged(input: Any?) {
        when (briskDsl) {
            0 -> {
                // A non-null Long goes to onFilterSelected and null goes to onClearFilters. Both
                // callbacks are optional and are called through safe calls. The dialog is
                // dismissed in every case.
                val branchSpecific = branchSpecific as FiltersBottomSheetDialog
                val input = input as Long?
                input?.let {
                    branchSpecific.onFilterSelected?.invoke(it)
                } ?: branchSpecific.onClearFilters?.invoke()
                branchSpecific.dismiss()
            }

            1 -> {
                // A null loadState value blocks the selection as well, not only a Loading state.
                // An item picked before the first load result is therefore dropped, not queued.
                val branchSpecific = branchSpecific as CombinedFeedFragment
                val input = input as NamedEntity?

                with(branchSpecific.feedViewModel) {
                    // Only navigate once the feed has loaded
                    if (this.loadState.value?.takeIf { it !is UiState.Loading<*> } != null) {
                        this.selectItem(input)
                    }
                }
            }

            2 -> {
                val branchSpecific = branchSpecific as LiveFeedFragment
                // Every state except Loading refreshes the list's visibility and scroll position.
                // This includes null and error states.
                val input = input as UiState<*>?

                if ((input is UiState.Loading).not()) {
                    with(branchSpecific) {
                        // Only a non-empty current list shows the recycler. A null or empty list
                        // hides it and shows the empty view instead.
                        adapter.currentList?.takeIf { it.isNotEmpty() }?.also {
                            (binding as BaseLiveFeedBinding).recyclerView.visibility = View.VISIBLE
                            val scrollToId = liveFeedViewModel.secondsFlow.value?.scrollToId
                            // For example, if scrollToId matches the item at index 3, the list
                            // smooth-scrolls there. If nothing matches, indexOfFirst returns -1
                            // and the list jumps to the top.
                            val index =
                                adapter.currentList?.indexOfFirst { it.id == scrollToId }
                            if (index != null && index >= 0) {
                                (binding as BaseLiveFeedBinding).recyclerView.smoothScrollToPosition(index)
                            } else {
                                (binding as BaseLiveFeedBinding).recyclerView.scrollToPosition(0)
                            }
                        } ?: run {
                            (binding as BaseLiveFeedBinding).recyclerView.visibility = View.GONE
                        }
                        (binding as BaseLiveFeedBinding).emptyView.isVisible =
                            adapter.currentList?.isNotEmpty() != true
                    }
                }
            }

            3 -> {
                val branchSpecific = branchSpecific as MainActivity
                // The flag is simply copied from the observed Boolean. Both paths of the if/else
                // store the same value as input.
                val input = input as Boolean

                if (input) {
                    branchSpecific.mainViewModel.flaggedChatMessageId.value = true
                } else {
                    branchSpecific.mainViewModel.flaggedChatMessageId.value = false
                }
            }

            4 -> {
                val branchSpecific = branchSpecific as SectionsMenuFragment
                val input = input as SchoolFormsState?

                input?.also {
                    // When hasForms is false, every FORMSV2 section is left out. The forms list is
                    // then appended as FORMSV2_DETAIL rows.
                    val sectionModelsList: MutableList<SectionModel> = with(it) {
                        if (hasForms) currentSchool.sections else currentSchool.sections.filterNot { section ->
                            section.type == SectionType.FORMSV2
                        }
                    }.toMutableList()

                    // For example, with three school sections (one of them FORMSV2), hasForms
                    // false and two forms, the adapter gets 2 + 2 = 4 rows. A null forms list adds
                    // nothing, and a null state leaves the adapter untouched.
                    it.forms?.forEach { form ->
                        sectionModelsList.add(
                            SectionModel(
                                id = form.id.toLong(),
                                name = form.name.toString(),
                                icon = form.formWhiteIcon ?: "forms_v2",
                                type = SectionType.FORMSV2_DETAIL
                            )
                        )
                    }
                    branchSpecific.adapter.submitList(sectionModelsList)
                }
            }

            5 -> {
                val branchSpecific = branchSpecific as SubmitAssignmentFragment
                // The list is handed to the adapter as is, so a null value clears it.
                val input = input as List<Nothing>?
                branchSpecific.adapter.submitList(input)
            }

            6 -> {
                val branchSpecific = branchSpecific as ViewAssignmentFragment
                val input = input as Event<*>?
                if (input != null) {
                    // Only content that reads back as true shows the error and re-enables input
                    // and submit. A null or false result leaves the screen unchanged.
                    val routeActionKt = input.getContentIfNotHandled() as Boolean?
                    if (routeActionKt == true) {
                        AppUtils.showMessageSnackbar(
                            (branchSpecific.binding as ViewAssignmentBinding).root,
                            branchSpecific.getString(R.string.error_banner_content),
                            isError = true
                        )
                        // Both controls are turned back on so the user can retry after the failed
                        // submission.
                        with((branchSpecific.binding as ViewAssignmentBinding).submissionArea.binding) {
                            inputField.isEnabled = true
                            submitButton.isEnabled = true
                        }
                    }
                }
            }

            7 -> {
                val branchSpecific = branchSpecific as TermsOfUseFragment
                val input = input as String
                // The string is parsed as a full HTML document. This lets the head and body be
                // changed before the WebView loads it.
                val doc = Jsoup.parse(input)
                val style = "body{max-width:95%}"
                // Keep the page within the screen width
                doc.head().select("style").forEach { element: Element ->
                    element.append(style)
                }
                // Both class names are removed from the body element only. Elements nested inside
                // keep their classes.
                doc.body().removeClass("c20")
                doc.body().removeClass("c22")
                (branchSpecific.binding as TermsOfUseBinding).termsWebView.loadData(
                    Base64.encodeToString(doc.html().toByteArray(Charsets.UTF_8), Base64.NO_PADDING),
                    "text/html; charset=utf-8",
                    "base64"
                )
            }

            // As in branch 5, the observed list goes straight to the adapter, and null clears it.
            8 -> {
                val branchSpecific = branchSpecific as PririLorFragment
                val input = input as List<Nothing>?
                branchSpecific.adapter.submitList(input)
            }

            9 -> {
                val branchSpecific = branchSpecific as ClassworkListViewModel
                val input = input as Badge?
                if (input != null) {
                    // The filter changes only when the badge belongs to the currently selected
                    // class and is of CLASSWORK type. Badges for other classes or types are
                    // ignored.
                    val selectedClassId = branchSpecific.classesRepository.selectedClass.value.content.id
                    if (input.classId == selectedClassId && input.badgeType == BadgeType.CLASSWORK) {
                        branchSpecific.selectedFilter.value = input
                    }
                }
            }

            10 -> {
                val branchSpecific = branchSpecific as ImageEditorActivity
                // A null ImageEdit is passed through too; loadImageIntoCropper decides what to do
                // with it.
                val input = input as ImageEdit?

                branchSpecific.loadImageIntoCropper(input)
            }

            11 -> {
                val branchSpecific = branchSpecific as AthleticsFragment
                val input = input as AthleticsScoreScheduleUI
                val UiStateSceneItemClass = input
                // The layout is month and day on the first line, then the matchup or title, then
                // the time. For example, home "Hawks", away "Owls", time "7 PM" and address "Field
                // 2" give "M D\nHawks vs. Owls\n7 PM | Field 2".
                val string = buildString {
                    append(UiStateSceneItemClass.month)
                    append(" ")
                    append(UiStateSceneItemClass.day)
                    append("\n")
                    if (UiStateSceneItemClass.isVersus) {
                        append(UiStateSceneItemClass.homeTeam)
                        append(" vs. ")
                        append(UiStateSceneItemClass.awayTeam)
                        append("\n")
                    } else {
                        append(UiStateSceneItemClass.title)
                        append("\n")
                    }
                    append(UiStateSceneItemClass.time)
                    val address = UiStateSceneItemClass.address
                    // A null or empty address drops the separator as well as the address.
                    if (!address.isNullOrEmpty()) {
                        append(" | ")
                        append(address)
                    }
                }
                // The built text goes to the shareText extension on the fragment's context.
                // requireContext throws if the fragment is not attached.
                branchSpecific.requireContext().shareText(
                    string
                )
            }

            12 -> {
                val branchSpecific = branchSpecific as EventsFragment
                val input = input as SectionModel
                // Sections of any other type are ignored. This keeps the events list from being
                // replaced by another section's filters.
                if (input.type == SectionType.EVENTS) {
                    with(branchSpecific.eventsViewModel) {
                        // postValue updates the LiveData asynchronously. Clearing the selected
                        // event right after keeps a stale selection from applying to the new
                        // filter set.
                        this.events.postValue(input.sectionFilters)
                        this.selectEventById(null)
                    }
                }
            }

            13 -> {
                val branchSpecific = branchSpecific as FormV2DetailsFragment
                // The content is read the same way as in branch 6, but both true and false act
                // here. Only null does nothing.
                val input = input as Event<*>?
                if (input != null) {
                    val routeActionKt = input.getContentIfNotHandled() as Boolean?
                    if (routeActionKt != null) {
                        if (routeActionKt) {
                            AppUtils.showMessageSnackbar(
                                (branchSpecific.binding as QuestionListBinding).root,
                                branchSpecific.getString(R.string.submit_form_error),
                                isError = true
                            )
                        } else {
                            // The form name, or an empty string when no form is selected, is
                            // written under "formResult" before popping. After popBackStack,
                            // previousBackStackEntry would point to a different entry.
                            branchSpecific.findNavController().previousBackStackEntry?.savedStateHandle?.set(
                                "formResult",
                                branchSpecific.formViewModel.selectedForm?.name ?: ""
                            )
                            branchSpecific.findNavController().popBackStack()
                        }
                    }
                }
            }

            14 -> {
                val branchSpecific = branchSpecific as StaffFragment
                // After a new paged list is submitted, the staff list is reset to its first row.
                val input = input as androidx.paging.PagedList<com.branelor.media.staff.ui.model.StaffMemberUI>?
                branchSpecific.adapter.submitList(input)
                (branchSpecific.binding as StaffListBinding).rvStaffList.scrollToPosition(0)
            }

            15 -> {
                val branchSpecific = branchSpecific as DropdownChoicesAdapter.DropdownChoiceViewHolder
                // Only the data-binding item is set. Any null handling is left to the bound
                // layout.
                val input = input as AnswerChoiceUI?
                branchSpecific.binding.item = input
            }

            else -> {
                // Any code not matched above lands here, including negative values and values
                // above 15. A status other than Success, or null, keeps the dialog open.
                val branchSpecific = branchSpecific as RemoveMessageFlagBottomSheetDialog
                val input = input as MessagesThreadViewModel.ResendStatus?
                if (input == MessagesThreadViewModel.ResendStatus.Success) {
                    branchSpecific.dismiss()
                }
            }
        }
    }
}
