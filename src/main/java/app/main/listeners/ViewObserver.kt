/*
 * Turns LiveData emissions into view updates for ten branches chosen by caseIndex, with target
 * naming the screen that reacts. Each branch casts target and the value to the types it expects,
 * so a wrong pairing fails at the cast. The MainActivity branch chooses the navigation graph and
 * rooms refresh from the stored credentials, and it also starts or stops the badge subscription.
 * The other branches run animations, confirm dialogs, menu tints and adapter updates. Nothing is
 * stored in the observer itself.
 */
package app.main.listeners

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.transition.TransitionManager
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import badge.Badge
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.sciotovalleyoh.R
import app.common.UiState
import app.pritavo.NavigateBackLambda
import app.util.AppUtils

/**
 * Observer shared by several screens; [caseIndex] selects which screen [target] is and how it reacts to a value.
 */
class ViewObserver(val caseIndex: Int, val target: Any) : Observer<Any?> {

    /**
     * Non-null casts such as Boolean, Int, Pair or Badge throw if the LiveData emits null.
     */
    override fun onChanged(value: Any?) {
        when (caseIndex) {

            0 -> { // MainActivity
                val activity = target as MainActivity
                val mainUiState = value as UiState<*>?
                val container = activity.binding.container
                // The container starts out GONE, so while the state is Loading it stays hidden.
                var visibility = View.GONE

                if (mainUiState is UiState.Success<*>) {
                    // Picks the rooms graph or refreshes rooms, depending on the stored rooms credentials
                    val mainViewModel = activity.mainViewModel
                    // The rooms graph is loaded only when rooms are enabled and the access token,
                    // refresh token and rooms user id are all present and valid; otherwise the
                    // stored credentials decide whether a refresh runs.
                    if (!mainViewModel.roomsAccessToken.isNullOrBlank() && !mainViewModel.roomsRefreshToken.isNullOrBlank() &&
                            AppUtils.isValid(mainViewModel.roomsUserId) &&
                        AppUtils.isTrue(activity.mainViewModel.roomsEnabled.value)
                    ) {
                        // The graph is swapped first and the rooms refresh then starts against the
                        // new graph.
                        activity.navController.setGraph(R.navigation.rooms_navigation_graph)
                        activity.mainViewModel.refreshRooms()
                    } else {
                        val viewModel = activity.mainViewModel
                        // When both tokens are present but the user id is not valid or rooms are
                        // disabled, only the refresh runs and the current graph is kept.
                        if (!viewModel.roomsAccessToken.isNullOrBlank() && !viewModel.roomsRefreshToken.isNullOrBlank()) {
                            activity.mainViewModel.refreshRooms()
                        }
                    }

                    // Starts the badges subscription in the activity's lifecycle scope
                    val badgesNotifier = activity.badgesNotifier
                    val scope = activity.lifecycleScope
                    // The subscription gets the activity's lifecycleScope, so it is cancelled when
                    // the activity is destroyed.
                    badgesNotifier.initSubscription(scope)
                    activity.requestNotificationPermission()
                    visibility = View.VISIBLE
                } else if (mainUiState !is UiState.Loading<*>) {
                    // Any state that is neither Success nor Loading, null included, disconnects
                    // the badge repository; an errorCode of -1 also swaps to the login graph, and
                    // the container is shown in every such case.
                    activity.badgesNotifier.badgeRepository.disconnect()
                    val errorCode = if (mainUiState is UiState.Error<*>) mainUiState.errorCode else 0
                    if (errorCode == -1) {
                        activity.navController.setGraph(R.navigation.login_nav_graph)
                    }
                    visibility = View.VISIBLE
                }
                container.visibility = visibility
            }

            1 -> { // SchoolsMenuFragment
                val schoolsMenuFragment = target as SchoolsMenuFragment
                val showAnimation = value as Boolean

                if (showAnimation) {
                    // The flag defaults to false, so the animation runs until the preference is
                    // stored as true, and after that it never starts again.
                    if (!(schoolsMenuFragment.schoolsViewModel.sharedPreferencesManager.sharedPreferences.getBoolean("subscribe_to_schools_button_tapped", false))) {

                        // With no animator yet, the start is posted to backButton's message queue
                        // so it runs after the layout work already queued there.
                        if (schoolsMenuFragment.animator == null) {
                            schoolsMenuFragment.binding.backButton.post {
                                schoolsMenuFragment.startAnimationIfNeeded()
                            }
                        } else {
                            schoolsMenuFragment.startAnimationIfNeeded()
                        }
                    }
                } else {
                    schoolsMenuFragment.hideAnimation()
                }
            }

            2 -> { // ViewAssignmentFragment
                val viewAssignmentFragment = target as ViewAssignmentFragment
                val showDialog = value as Boolean

                if (showDialog) {
                    // The dialog action here is NavigateBackLambda, while the matching
                    // SubmitAssignmentFragment branch in ScreenObserver uses
                    // FragmentRefreshAction.
                    AppUtils.showConfirmDialog(viewAssignmentFragment.requireContext(),
                        R.string.create_exit_title,
                        R.string.create_exit_message,
                        NavigateBackLambda(viewAssignmentFragment)
                    )
                } else {
                    NavHostFragment.findNavController(viewAssignmentFragment).navigateUp()
                }
            }

            3 -> { // AttachmentsBottomSheetDialog
                val attachmentsBottomSheetDialog = target as AttachmentsBottomSheetDialog
                val errorMessage = value as Int

                attachmentsBottomSheetDialog.binding.claimRewardFailedText.text =
                    attachmentsBottomSheetDialog.viewModel.claimRewardFailed.value
                // Unlike the branch in ScreenObserver, the message is attached to the dialog's own
                // window and the dialog stays open, only becoming cancelable.
                attachmentsBottomSheetDialog.dialog?.window?.decorView?.let {
                    AppUtils.showMessage(it, errorMessage, true, 12)
                }
                attachmentsBottomSheetDialog.isCancelable = true
            }

            4 -> { // LoginFragment
                val loginFragment = target as LoginFragment
                val showTerms = value as Boolean
                val binding = loginFragment.binding

                AnimatorSet().apply {
                    // The width is read when the animation is built. With a width of 1080,
                    // showTerms true moves cardOne to 0 and cardTwo to -1080, and false moves
                    // cardOne to 1080 and cardTwo to 0. A width of 0 before layout means the cards
                    // do not move.
                    val panelWidth = binding.root.width.toFloat()

                    val slideForward = ObjectAnimator.ofFloat(
                        binding.cardOne,
                        View.TRANSLATION_X,
                        if (showTerms) 0.0f else panelWidth
                    )

                    val slideBackwards = ObjectAnimator.ofFloat(
                        binding.cardTwo,
                        View.TRANSLATION_X,
                        if (showTerms) -panelWidth else 0.0f
                    )

                    setDuration(250L)
                    interpolator = FastOutSlowInInterpolator()

                    playTogether(slideForward, slideBackwards)
                }.start()
                // The submit button appears only together with the terms card.
                binding.submitButton.visibility = (if (showTerms) View.VISIBLE else View.GONE)
            }

            5 -> { // DiningFragment
                val diningFragment = target as DiningFragment
                val diningUiState = value as UiState<*>?
                diningFragment.binding.srlDiningList.isRefreshing = diningUiState is UiState.Loading<*>

                // Once not loading, the first item of a non-empty list becomes the selected location
                if (diningUiState !is UiState.Loading<*>) {
                    // The first item of a non-empty list becomes the value of menu; an empty or
                    // null list leaves menu unchanged.
                    if (!diningFragment.diningAdapter.currentList.isNullOrEmpty()) {
                        val diningViewModel = diningFragment.diningViewModel
                        val currentList = diningFragment.diningAdapter.currentList
                        @Suppress("UNCHECKED_CAST")
                        (diningViewModel.menu as MutableLiveData<Any?>)
                            .value = if (currentList != null) currentList.firstOrNull() else null
                    }
                }
            }

            6 -> { // EventsFragment
                val eventsFragment = target as EventsFragment
                @Suppress("UNCHECKED_CAST")
                val eventsUiState = value as Pair<Boolean, Boolean>

                val binding = eventsFragment.binding

                // animate menu icon while expand/collapse state is animating
                if (eventsUiState.second) {
                    // beginDelayedTransition animates the layout changes made below in this same
                    // pass, such as the calendar's visibility.
                    TransitionManager.beginDelayedTransition(binding.contentLayout)
                }
                val showCalendar = eventsUiState.first

                // Handle items in menu bar
                binding.menuBar.getChildAt(0).findViewById<View>(R.id.menu_calendar)
                    ?.setBackgroundResource(R.drawable.circle_menu_item_primary)
                // The calendar button uses the same alpha scheme as the dining filter: 255 while
                // the calendar is shown and 25 while it is hidden.
                binding.menuBar.getChildAt(0).findViewById<View>(R.id.menu_calendar)?.background?.alpha =
                    if (showCalendar) 255 else 25

                // The menu item at index 1 is the one tinted, so reordering the menu changes which
                // icon follows the calendar state.
                binding.menuBar.menu.getItem(1).icon?.setTint(
                    AppUtils.resolveThemeColor(eventsFragment.requireContext(),
                        if (showCalendar) R.attr.colorOnPrimary else android.R.attr.colorPrimary))

                binding.calendarView.visibility = if (showCalendar) View.VISIBLE else View.GONE
            }

            7 -> { // FormsFragment
                val formsFragment = target as FormsFragment

                // The emitted value is ignored: any emission hides bSubmit and calls
                // animateVisibility(true).
                formsFragment.bSubmit.visibility = View.INVISIBLE
                formsFragment.animateVisibility(true)
            }

            8 -> { // SubmitAssessmentFragment
                val submitAssessmentFragment = target as SubmitAssessmentFragment
                @Suppress("UNCHECKED_CAST")
                val newList = value as List<Nothing>?
                submitAssessmentFragment.questionsAdapter.submitList(newList)
            }

            else -> { // StreamsFragment
                val streamsFragment = target as StreamsFragment
                val badge = value as Badge
                val count = badge.count

                // count is passed twice: once to choose the plural form and once to fill the
                // placeholder, so a count of 1 uses the singular form and 3 uses the plural form
                // showing 3.
                streamsFragment.binding.chip.text =
                    streamsFragment.resources.getQuantityString(R.plurals.post_count, count, count)
            }
        }
    }
}
