/*
 * Routes every LiveData emission to one branch chosen by kind: branches 0 to 15 each act on a
 * specific fragment, view model, activity or view holder, and any other kind pops the
 * MessagesThreadFragment back stack. Both target and value are cast inside the branch, so a
 * mismatched kind and target, or an unexpected value type, fails with ClassCastException at the
 * first emission rather than at construction. Several branches ignore the value and react only to
 * the fact that something was emitted.
 */
package app.observers

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import app.athletics2.AthleticsScoreScheduleUI
import app.choices.adapter.ChoicesListAdapter
import app.common.UiState
import app.forms.details.FormV2DetailsViewModel.QuestionAnswer
import app.imageeditor.PhotoSourceSelectedLambda
import app.feature.NamedEntity
import app.schools.SchoolsMenuViewModel
import app.util.AppUtils
import app.util.AppUtils.Companion.startNavigation
import com.branelor.app.submit_assignment.PritaVoFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.sciotovalleyoh.R
import question.ui.AnswerChoiceUI
import school.model.FilterModel
import school.model.SectionModel
import school.model.SectionType

@Suppress("UNCHECKED_CAST")
class ObserverDispatcher(val kind: Int, val target: Any) : Observer<Any?> {

    /** A multiple-choice row's observer of its answer choice (case 15). */
    constructor(holder: ChoicesListAdapter.MultiChoiceViewHolder) : this(15, holder)

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val frag = target as com.branelor.app.filters.FiltersBottomSheetDialog
                with(frag) {
                    // Any emission unchecks every filter in the group; the value is ignored.
                    binding.filtersBSGroup.clearCheck()
                }
            }

            1 -> {
                val frag = target as com.branelor.app.home.combined.ui.CombinedFeedFragment
                with(frag) {
                    adapter.submitList(value as PagedList<app.model2.BaseEntity>?)
                    // Scrolls back to the top so a newly submitted list is shown from its first
                    // item.
                    binding.combinedFeedRecyclerView.scrollToPosition(0)
                }
            }

            2 -> {
                val frag = target as com.branelor.app.live_feed.ui.LiveFeedFragment
                with(frag) {
                    val filterModel = value as FilterModel?
                    liveFeedViewModel.dataSourceFactory.let {
                        val newThreadId = filterModel?.id
                        // A null filter sets threadId to null, which selects the unfiltered feed.
                        if (newThreadId != it.threadId) it.threadId = newThreadId
                    }
                    // Invalidated on every emission, even when threadId did not change, so the
                    // feed always reloads.
                    liveFeedViewModel.dataSourceFactory.invalidate()
                    binding.toolbar.getChildAt(0)
                        .findViewById<View?>(R.id.live_feed_filter)?.apply {
                            setBackgroundResource(R.drawable.circle_menu_item_primary)
                            // With a filter active the circle is fully opaque (255); with none it
                            // is 25 of 255, roughly 10 percent, so it barely shows.
                            background.alpha = if (filterModel != null) 255 else 25
                        }
                    // The icon tint swaps with the background: colorOnPrimary on the solid circle,
                    // colorPrimary on the faint one.
                    binding.toolbar.menu.findItem(R.id.live_feed_filter).icon?.setTint(
                        AppUtils.resolveThemeColor(requireContext(),
                            if (filterModel != null) com.google.android.material.R.attr.colorOnPrimary else com.google.android.material.R.attr.colorPrimary
                        )
                    )
                }
            }

            3 -> {
                val vm = target as SchoolsMenuViewModel
                vm.run {
                    // The cast is unchecked because of erasure, so any List is accepted without
                    // checking its elements.
                    schools.value = value as List<Nothing>
                }
            }

            4 -> {
                val frag = target as com.branelor.app.main.menu.sections.SectionsMenuFragment
                with(frag) {
                    // Any emission closes the sections menu as if Back were pressed.
                    requireActivity().onBackPressed()
                }
            }

            5 -> {
                val frag = target as PritaVoFragment
                frag.run {
                    adapter.submitList(value as List<Nothing>)
                }
            }

            6 -> {
                val frag = target as ViewAssignmentFragment
                val position = value as Int
                // -1 means no attachment to open. For example, position 2 navigates with the
                // current attachments and position 2, then the reset below emits -1, which this
                // branch ignores, so the viewer does not reopen when observed again.
                if (position != -1) {
                    // Null attachments become an empty array, so navigation still happens.
                    frag.binding.root.findNavController().navigate(
                        R.id.attachment_graph,
                        bundleOf(
                            "attachments" to (frag.vm.attachmentsLiveData.value
                                ?: emptyList()).toTypedArray(),
                            "position" to position
                        )
                    )
                    frag.vm.openAttachmentPosition.value = -1
                }
            }

            7 -> {
                val frag =
                    target as com.branelor.auth.login.ui.TermsOfUseFragment
                with(frag) {
                    // Any emission hides the terms screen and records acceptance both in shared
                    // preferences and through the auth repository.
                    binding.root.visibility = View.GONE
                    viewModel.apply {
                        sharedPreferences.putBoolean("accept_terms_of_use", true)
                        authRepository.updateTermsAccepted(true)
                    }
                }
            }

            8 -> {
                val activity = target as ImageEditorActivity
                activity.run {
                    // Any emission opens the photo source picker; the chosen source is handled by
                    // PhotoSourceSelectedLambda with this activity.
                    ChooseInputPhotoBottomSheetDialog.showInstance(
                        supportFragmentManager,
                        PhotoSourceSelectedLambda(activity)
                    )
                }
            }

            9 -> {
                val frag = target as DocumentsFragment
                with(frag) {
                    val isDetailsMode = value as Boolean
                    // true means details mode: the shared list is hidden and the details menu item
                    // shown; false does the opposite.
                    sharedMenuViewModel.isListVisible(!isDetailsMode)
                    binding.toolbar.menu.findItem(R.id.menu_view_details).isVisible =
                        isDetailsMode
                }
            }

            10 -> {
                val frag = target as AthleticsFragment
                frag.run {
                    val athleticsScoreScheduleUI =
                        value as AthleticsScoreScheduleUI
                    // Opens navigation to the emitted event's latitude and longitude.
                    requireContext().startNavigation(
                        athleticsScoreScheduleUI.latitude,
                        athleticsScoreScheduleUI.longitude
                    )
                }
            }

            11 -> {
                val frag = target as FormV2DetailsFragment
                frag.run {
                    (value as List<QuestionAnswer>).forEach {
                        // Each changed answer rebinds only its own row: a count of 1 at its index,
                        // with a null payload. Answers at indexes 0 and 3 give two single-row
                        // notifications.
                        individualFormAdapter.notifyItemRangeChanged(it.index, 1, null)
                    }
                }
            }

            12 -> {
                val frag = target as NewsFragment
                frag.run {
                    val sectionModel =
                        value as SectionModel
                    // Sections of any other type are ignored; a news section reloads with its
                    // filters and clears the selected item.
                    if (sectionModel.type == SectionType.NEWS) {
                        newsViewModel.observeAndLoadData(sectionModel.sectionFilters)
                        newsViewModel.selectItem(null)
                    }
                }
            }

            13 -> {
                val frag = target as SettingsFragment
                frag.run {
                    val school = value as NamedEntity?
                    binding.schoolLabel.text = school?.entityName
                }
            }

            14 -> {
                val frag = target as StaffFragment
                val uiState = value as UiState<*>?
                frag.run {
                    // While loading, visibility is left as it was; otherwise exactly one of the
                    // list and the empty message is shown. The choice is based on the adapter's
                    // current list, not on the state's data, and a null state counts as not
                    // loading.
                    if (uiState !is UiState.Loading) {
                        binding.rvStaffList.isVisible =
                            with(adapter) {
                                !currentList.isNullOrEmpty()
                            }
                        binding.tvNoStaff.isVisible =
                            with(adapter) {
                                currentList.isNullOrEmpty()
                            }
                    }
                }
            }

            15 -> {
                val holder =
                    target as ChoicesListAdapter.MultiChoiceViewHolder
                holder.run {
                    binding.apply {
                        // Binds the emitted answer choice to the row's layout.
                        item =
                            value as AnswerChoiceUI
                    }
                }
            }

            else -> {
                val frag = target as MessagesThreadFragment
                // Any other kind closes the message thread by popping the back stack.
                frag.findNavController().popBackStack()
            }
        }
    }
}
