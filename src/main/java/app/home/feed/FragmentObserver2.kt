/*
 * A single LiveData observer that does a different job depending on the integer id it was built
 * with. Each id expects a matching target object and value type, and both are cast on every
 * change, so constructing it with an id paired to the wrong target or observed LiveData throws
 * ClassCastException. Ids 0 to 14 each update one screen, adapter or view model. Any other id
 * falls to the last branch and wires a source into a message thread view model.
 */
package app.home.feed

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.calendar3.BaseCalendarViewModel
import app.choices.adapter.ChoicesListAdapter
import question.ui.AnswerChoiceUI
import app.common.Event
import app.common.Logger
import app.common.UiState
import app.feature.Language
import app.imageeditor.ImageEdit
import app.imageeditor.ImageListAdapter
import app.main.listeners.ObserverDispatcher
import app.main.listeners.WelcomeBackDismissAction
import app.messagethread.MessagesThreadViewModel
import app.paging.ListState
import app.pritavo.SubmitMode
import app.tasks.ShowBannerRunnable
import app.tracking.NavigationEvent
import app.ui.breadcrumb.BreadCrumb
import app.util.AppUtils
import app.util.showMessage
import app.util.AppUtils.Companion.isPositive
import app.events.model.EventUI
import school.model.FilterModel
import util.orFalse
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.core_ui.InstructionDialog
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.branelor.sciotovalleyoh.R

class FragmentObserver2(
    val id: Int,
    val target: Any
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (id) {
            // Visibility is only recomputed once the state leaves Loading, so the list keeps its
            // previous visibility while loading and is shown only if the adapter holds at least
            // one item.
            0 -> {
                val fragment = target as CombinedFeedFragment
                val state = value as UiState<*>
                if (state !is UiState.Loading) {
                    fragment.binding.combinedFeedRecyclerView.visibility =
                        if (!fragment.adapter.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
            1 -> {
                val activity = target as MainActivity
                val returnsSubPath = value as Boolean
                // True posts the banner runnable onto the banner view's message queue rather than
                // running it now; false hides the banner and overlay and then either shows the
                // welcome back dialog or checks the stored version.
                if (returnsSubPath) {
                    activity.binding.welcomeBanner.post(ShowBannerRunnable(2, activity))
                } else {
                    activity.binding.welcomeBanner.visibility = View.GONE
                    activity.binding.welcomeOverlay.visibility = View.GONE
                    // The dialog is shown while the "welcome_back_seen" flag is false; the user
                    // name falls back to an empty string when not yet loaded, and
                    // WelcomeBackDismissAction handles the button.
                    if (!activity.mainViewModel.prefs.securePrefs.getBoolean("welcome_back_seen", false)) {
                        InstructionDialog.show(
                            activity.getString(R.string.welcome_back),
                            activity.supportFragmentManager,
                            activity.getString(R.string.welcome_back),
                            activity.getString(
                                R.string.we_ve_updated_the_look,
                                activity.mainViewModel.userName.value ?: ""
                            ),
                            onActionPressed = WelcomeBackDismissAction(activity)
                        )
                    } else {
                        // Stores the current version and reacts when the previously stored one differs
                        val prefs = activity.mainViewModel.prefs
                        var versionName: String = prefs.getString("VERSION_NAME", null)
                        // The new name is written before the comparison, so a later change sees an
                        // equal stored name and the permission request fires only once per change.
                        prefs.putString("VERSION_NAME", "3.20.0")
                        // An empty stored name is treated as the current one, so it never triggers
                        // the permission request.
                        if (versionName.isEmpty()) {
                            versionName = "3.20.0"
                        }
                        // Only a stored name different from "3.20.0" leads to
                        // requestNotificationPermission; a matching one does nothing.
                        if (!"3.20.0".equals(versionName)) {
                            activity.requestNotificationPermission()
                        }
                    }
                }
            }
            2 -> {
                val fragment = target as SubmitAssignmentFragment
                val submitMode = value as SubmitMode?
                val binding = fragment.binding
                // Resubmit and MarkAsDone get their own labels; any other mode, including null,
                // shows the plain submit label.
                when (submitMode) {
                    SubmitMode.Resubmit -> binding.submitButton.text = fragment.getString(R.string.resubmit)
                    SubmitMode.MarkAsDone -> binding.submitButton.text = fragment.getString(R.string.mark_as_done)
                    else -> binding.submitButton.text = fragment.getString(R.string.submit)
                }
            }
            3 -> {
                val fragment = target as ViewAssignmentFragment
                val show = value as Boolean
                val binding = fragment.binding
                // The indicator icon is shown for true and removed from layout for false.
                binding.indicatorIcon.visibility = if (show) View.VISIBLE else View.GONE
            }
            4 -> {
                val fragment = target as TermsOfUseFragment
                val event = value as Event<*>
                // Navigation up happens only when the event's content resolves to true through
                // orFalse; any other result leaves the screen in place.
                if ((event.getContentIfNotHandled() as Boolean?).orFalse()) {
                    fragment.findNavController().navigateUp()
                }
            }
            5 -> {
                val viewModel = target as BaseCalendarViewModel
                val filters = value as List<FilterModel>
                val lowestYear = viewModel.pastYear.value
                // Event dates load only when both year bounds are known; a missing bound skips
                // loading entirely.
                if (lowestYear != null) {
                    val highestYear = viewModel.futureYear.value
                    if (highestYear != null) {
                        // The range is inclusive, so with a past year of N and a future year of N
                        // + 2 three years are loaded, each with the same filters; a past year
                        // above the future year gives an empty range and loads nothing.
                        val range = lowestYear..highestYear
                        val iterator = range.iterator()
                        while (iterator.hasNext()) {
                            BaseCalendarViewModel.loadEventDates(viewModel, iterator.next(), filters)
                        }
                    }
                }
            }
            6 -> {
                val baseFragmentVM = target as BaseFragmentVM<*>
                val event = value as Event<*>?
                if (event != null) {
                    // The event's content is read through getContentIfNotHandled and cast to
                    // NavigationEvent; a null result does nothing.
                    val navEvent = event.getContentIfNotHandled() as NavigationEvent?
                    if (navEvent != null) {
                        if (navEvent is NavigationEvent.Navigate) {
                            val action = navEvent.directions
                            val currentDestination = baseFragmentVM.findNavController().currentDestination
                            // The action is looked up on the current destination, so the
                            // destination id is null when there is no current destination or it
                            // defines no such action.
                            val navAction = currentDestination?.getAction(action.actionId)
                            val destination = navAction?.destinationId
                            // Navigation runs only when isPositive accepts the destination id;
                            // otherwise the missing action id is logged as an error instead of
                            // navigating.
                            if (destination.isPositive()) {
                                val navController = baseFragmentVM.findNavController()
                                navController.navigate(action, FragmentNavigatorExtras())
                            } else {
                                Logger.logError(
                                    throwable = null,
                                    message = "Action: ${action.actionId} not found"
                                )
                            }
                        } else if (navEvent is NavigationEvent.Up) {
                            // An Up event simply pops the back stack through navigateUp.
                            baseFragmentVM.findNavController().navigateUp()
                        }
                    }
                }
            }
            7 -> {
                val activity = target as ImageEditorActivity
                val list = value as ArrayList<ImageEdit>?
                if (list != null) {
                    val cropImageView = activity.binding.cropImageView
                    // When nothing has been cropped yet, the first image in the view model's list,
                    // if any, is selected.
                    if (cropImageView.croppedImage == null) {
                        activity.viewModel.images.value
                            ?.takeIf { it.isNotEmpty() }
                            ?.firstOrNull()
                            ?.let { imageEdit -> activity.viewModel.selectImage(imageEdit) }
                    }
                    val viewModel = activity.viewModel
                    val max = activity.maxThumbnailPositions
                    // A new adapter is built from the observed list on every change and replaces
                    // the recycler's adapter, after which the confirm button state is refreshed.
                    activity.imageEditorAdapter = ImageListAdapter(list, viewModel, max)
                    val recyclerView = activity.binding.thumbnailRecycler
                    val imageEditorAdapter = activity.imageEditorAdapter
                    recyclerView.adapter = imageEditorAdapter
                    activity.updateConfirmEnabled()
                }
            }
            8 -> {
                val fragment = target as DocumentsFragment
                val documentFolder = value as DocumentFolder
                // The current folder id is stored before the documents are submitted, tracking
                // which folder the list shows.
                fragment.currentFolderId = documentFolder.folderId
                fragment.adapter.submitList(documentFolder.documents)
                val folderStack = fragment.viewModel.folderStackState.value
                val breadCrumbView = fragment.binding.breadCrumbView
                // Breadcrumbs are rebuilt from the whole folder stack on each change; a folder
                // with no name gets an empty label.
                val breadCrumbs = folderStack.map { breadCrumb -> BreadCrumb(breadCrumb.folderName ?: "", breadCrumb.folderId) }
                breadCrumbView.setBreadCrumbList(breadCrumbs as MutableList<BreadCrumb>)
            }
            9 -> {
                val fragment = target as AthleticsFragment
                val state = value as UiState<*>
                // Loading states are ignored; otherwise the list and the empty view get opposite
                // visibility based on whether the adapter holds items.
                if (state !is UiState.Loading) {
                    val recyclerView = fragment.binding.rvAthletics
                    val adapter = fragment.adapter
                    recyclerView.visibility = if (!adapter.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
                    val emptyView = fragment.binding.emptyView
                    val adapter2 = fragment.adapter
                    emptyView.visibility = if (adapter2.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
                    val adapter3 = fragment.adapter
                    // With items present, the list jumps to its first row and the app bar expands.
                    if (!adapter3.currentList.isNullOrEmpty()) {
                        fragment.binding.rvAthletics.scrollToPosition(0)
                        fragment.binding.appBar.setExpanded(true)
                    }
                }
            }
            10 -> {
                val fragment = target as EventsFragment
                val list = value as ListState<EventUI>
                val adapter = fragment.adapter
                // The new list is submitted and the list is scrolled back to its first position on
                // each change.
                adapter.submitList(list)
                fragment.binding.rvEventsList.scrollToPosition(0)
            }
            11 -> {
                val fragment = target as FormV2DetailsFragment
                val event = value as Event<*>?
                if (event != null && (event.getContentIfNotHandled() as Boolean?) == true) {
                    val root = fragment.binding.root
                    showMessage(parentLayout = root, message = R.string.submit_empty_form_error, isError = true, duration = 12)
                }
            }
            12 -> {
                val fragment = target as SettingsFragment
                val language = value as Language
                // The language label shows the entity name of the observed language.
                fragment.binding.languageLabel.text = language.entityName
            }
            13 -> {
                val holder = target as ChoicesListAdapter.SingleChoiceViewHolder
                val answerChoiceUI = value as AnswerChoiceUI
                // The view holder's binding gets the observed answer choice as its item.
                holder.binding.setItem(answerChoiceUI)
            }
            14 -> {
                val fragment = target as MessagesThreadFragment
                var list = value as List<RecipientUI>
                val role = fragment.viewModel.currentUser.entityType
                // Guardians and students only see recipients whose role equals the staff type
                // string resource; every other entity type sees the full list.
                if (role == "guardian") {
                    list = list.filter { recipientUI -> recipientUI.role == R.string.staff_type }
                } else if (role == "student") {
                    list = list.filter { recipientUI -> recipientUI.role == R.string.staff_type }
                }
                fragment.recipientsAdapter.submitList(list)
            }
            else -> {
                val viewModel = target as MessagesThreadViewModel
                // This branch adds threadTitle as a source of filteredRecipients, handled by an
                // ObserverDispatcher with id 10, each time it is called.
                viewModel.filteredRecipients.addSource(viewModel.threadTitle, ObserverDispatcher(10, viewModel))
            }
        }
    }
}
