package app.main.listeners

import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import android.webkit.CookieManager
import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagedList
import badge.Badge
import badge.BadgeType
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.rooms.assessments.graded_view.GradedAssessmentFragment
import com.branelor.rooms.class_info.ui.ClassInfoFragment
import com.branelor.sciotovalleyoh.R
import app.common.UiState
import app.devices.model.DeviceModel
import app.athletics2.AthleticsScoreScheduleUI
import school.model.FilterModel
import app.forms2.AnimationEndCallback
import app.settings.SettingsViewModel
import stream.StreamsViewModel
import app.pritavo.FragmentRefreshAction
import app.util.AppUtils

/**
 * Observer shared by several screens and view models; [caseIndex] selects which one [target] is and how it reacts to a value.
 */
class ScreenObserver(val caseIndex: Int, val target: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (caseIndex) {

            0 -> { // MainActivity
                val activity = target as MainActivity
                val loginUiState = value as UiState<*>?

                if (loginUiState is UiState.Success<*>) {
                    // Success opens the terms of use screen; only an error with code -1 navigates
                    // back, and loading or null does nothing.
                    activity.navController.navigate(R.id.termsOfUseFragment, null, null, null)
                } else {
                    val errorCode = if (loginUiState is UiState.Error<*>) loginUiState.errorCode else 0
                    if (errorCode == -1) {
                        activity.navController.navigateUp()
                    }
                }
            }

            1 -> { // SubmitAssignmentFragment
                val submitAssignmentFragment = target as SubmitAssignmentFragment
                val showDialog = value as Boolean

                // True asks for confirmation before leaving; false navigates back at once.
                if (showDialog) {
                    AppUtils.showConfirmDialog(submitAssignmentFragment.requireContext(),
                        R.string.create_exit_title,
                        R.string.create_exit_message,
                        FragmentRefreshAction(submitAssignmentFragment)
                    )
                } else {
                    NavHostFragment.findNavController(submitAssignmentFragment).navigateUp()
                }
            }

            2 -> { // ViewAssignmentFragment
                val viewAssignmentFragment = target as ViewAssignmentFragment
                val assignmentUi = value as AssignmentUI
                val binding = viewAssignmentFragment.binding

                with(binding) {
                    // An assignment with an empty id hides the whole view.
                    root.visibility = if (assignmentUi.id.isNotEmpty()) View.VISIBLE else View.GONE
                    submissionContent.text =
                        assignmentUi.submission.content.content.ifEmpty { viewAssignmentFragment.getString(R.string.empty_submission_text_placeholder) }
                    submissionGrade.text = String.format(
                        viewAssignmentFragment.getString(R.string.submission_grade),
                        assignmentUi.submission.grade,
                        assignmentUi.maxPoints
                    )
                    submissionFeedback.text = assignmentUi.submission.feedback
                }
            }

            3 -> { // AttachmentsBottomSheetDialog
                val attachmentsBottomSheetDialog = target as AttachmentsBottomSheetDialog
                val errorMessage = value as Int

                // The sheet's status line shows the failure (no "claim reward" text or state exists
                // on the sheet: those names were another dialog's).
                attachmentsBottomSheetDialog.binding.statusText.text =
                    attachmentsBottomSheetDialog.getString(errorMessage)
                // Unlike the bottom sheet's own window, the message here is attached to the host
                // activity's window, so nothing is shown without an attached activity.
                attachmentsBottomSheetDialog.activity?.window?.decorView?.let {
                    AppUtils.showMessage(it, errorMessage, false, 14)
                }
                attachmentsBottomSheetDialog.isCancelable = true
                // The sheet is closed after the failure message is shown.
                attachmentsBottomSheetDialog.dismiss()
            }

            4 -> { // LoginFragment
                val loginFragment = target as LoginFragment
                val socialLoginUrl = value as String

                // Session cookies are removed first so the login page does not reuse an earlier
                // session.
                CookieManager.getInstance().removeSessionCookies { }
                // The URL from the value is kept on the web client, while the page loaded below is
                // a fixed authorize URL.
                loginFragment.webViewClient.socialLoginUrl = socialLoginUrl

                with(loginFragment.binding) {
                    termsWebView.loadUrl("https://id.login.example/oauth/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=https://id.login.example/auth/school_oidc/callback&response_type=id_token&scope=openid")
                    termsWebView.clearView()
                }
            }

            5 -> { // AthleticsFragment
                val athleticsFragment = target as AthleticsFragment
                @Suppress("UNCHECKED_CAST")
                val athleticsListState = value as PagedList<AthleticsScoreScheduleUI>?

                athleticsFragment.adapter.submitList(athleticsListState)
            }

            6 -> { // DiningFragment
                val diningFragment = target as DiningFragment
                val filterModel = value as FilterModel?

                val diningViewModel = diningFragment.diningViewModel
                val filterId = filterModel?.id
                val filters = diningViewModel.filters
                // The id is written only when it changes, but the filters are reloaded every time,
                // also when the filter is cleared to null.
                if (filterId != filters.pageKey) {
                    filters.pageKey = filterId
                }
                filters.invalidate()

                val binding = diningFragment.binding
                val filterItem = binding.tbDiningList.getChildAt(0).findViewById<View>(R.id.menu_filter)
                if (filterItem != null) {
                    filterItem.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    // A selected filter shows a full circle; no filter leaves it at alpha 25.
                    filterItem.background.alpha = if (filterModel != null) 255 else 25
                }

                binding.tbDiningList.menu.findItem(R.id.menu_filter).icon?.setTint(
                    AppUtils.resolveThemeColor(diningFragment.requireContext(),
                        if (filterModel != null) R.attr.colorOnPrimary else android.R.attr.colorPrimary))
            }

            7 -> { // FormsFragment
                val formsFragment = target as FormsFragment
                val sendFormState = value as UiState<*>?

                if ((sendFormState is UiState.Loading<*>)) {
                    with(formsFragment.binding) {
                        sendButton.text = formsFragment.resources.getString(R.string.sending)
                        sendButton.backgroundTintList = ContextCompat.getColorStateList(formsFragment.requireContext(),
                            R.color.colorPrimary)
                        sendButton.icon = ResourcesCompat.getDrawable(
                            formsFragment.resources,
                            R.drawable.avd_three_dots_loading_ic,
                            null
                        )
                        (sendButton.icon as AnimatedVectorDrawable).run {
                            // The callback is registered before start so the end of the first run
                            // is not missed.
                            registerAnimationCallback(AnimationEndCallback(formsFragment, this))
                            start()
                        }
                    }
                }
            }

            8 -> { // SettingsViewModel
                val settingsViewModel = target as SettingsViewModel
                val deviceModel = value as DeviceModel?

                @Suppress("UNCHECKED_CAST")
                (settingsViewModel.selectedSchoolIdData as MutableLiveData<Long?>).value = deviceModel?.deviceId
            }

            9 -> { // GradedAssessmentFragment
                val gradedAssessmentFragment = target as GradedAssessmentFragment
                @Suppress("UNCHECKED_CAST")
                val newList = value as List<Nothing>?
                gradedAssessmentFragment.adapter.submitList(newList)
            }

            10 -> { // ClassInfoFragment
                val classInfoFragment = target as ClassInfoFragment
                @Suppress("UNCHECKED_CAST")
                val newList = value as List<Nothing>?
                classInfoFragment.adapter.submitList(newList)
            }

            else -> { // StreamsViewModel
                val streamsViewModel = target as StreamsViewModel
                val badge = value as Badge?

                if (badge != null) {
                    // The badge is compared against the class selected at the moment it arrives.
                    val classId = streamsViewModel.classesRepository.selectedClass.value.content.id

                    // We only want to trigger refresh if we get a stream badge that matches the current classId
                    if (badge.classId == classId && badge.badgeType == BadgeType.STREAM) {
                        streamsViewModel.refreshMediator.value = badge
                    }
                }
            }
        }
    }
}
