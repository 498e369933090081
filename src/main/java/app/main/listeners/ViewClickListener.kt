/*
 * Handles clicks for many screens through one listener class. The mode given at construction picks
 * the action, and target is cast to the type that action needs, so a target of the wrong type
 * throws ClassCastException at click time. Modes 0 to 7 are named below, and any other value pops
 * the navigation back stack of a messages thread attachments fragment. Most modes forward to one
 * method of the target, while the download and settings modes carry their own logic.
 */
package app.main.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import app.settings.ClearSelectionAction
import app.settings.ItemSelectedAction
import app.feature.Language
import app.feature.NamedEntity
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.core_ui.InstructionDialog
import com.branelor.core_ui.customviews.DownloadButtonProgress
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.pbis.behavior.BehaviorFragment
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentDialog
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import com.branelor.sciotovalleyoh.R

class ViewClickListener(val mode: Int, val target: Any) : View.OnClickListener {

    override fun onClick(viewClicked: View) {
        when (mode) {
            // Hands the activity's own supportFragmentManager to the media request helper.
            MODE_PROCESS_SELECTION_CHANGE -> (target as MainActivity).mediaRequestHelper.onFragmentManagerUnavailable(target.supportFragmentManager)
            // Delegates to the hosting activity's back handling, not the fragment's.
            MODE_SCHOOLS_ADD_NEW_RESOURCE -> (target as SchoolsMenuFragment).requireActivity().onBackPressed()
            MODE_SUBMISSION_COLLAPSE -> (target as ViewAssignmentFragment).collapseAttachments()
            // The button callback runs before the dialog is dismissed, and the assessment mode
            // keeps the same order.
            MODE_INSTRUCTIONS_CLICK -> (target as InstructionDialog).also {
                it.onButtonClicked()
                it.dismiss()
            }
            MODE_DOWNLOAD_BUTTON_CLICK -> {
                val progress = target as DownloadButtonProgress
                // Only ordinals 0 and 2 (the view's states 1, loading, and 3, initial) react. At 0 a
                // click cancels and resets, and only when the
                // button is cancelable. Every other state ignores the click.
                when (progress.state - 1) {
                    0 -> if (progress.isCancelable) {
                        progress.cancelClick()
                        progress.setInitial()
                    }
                    // Unlike the cancel path, this move to loading has no cancelable check.
                    2 -> progress.setLoading()
                }
            }
            MODE_SETTINGS_FRAGMENT_CLICK -> {
                val fragment = target as SettingsFragment
                val fragmentManager = fragment.parentFragmentManager
                val title = fragment.resources.getString(R.string.settings_default_language)
                // The dialog gets an array copy of the supported languages as they are at click
                // time.
                val items = fragment.settingsViewModel.supportedLanguages.value.toTypedArray()
                // Without selected school info, a new Language is used for the comparison below.
                val selectedLanguage: NamedEntity = fragment.settingsViewModel.selectedSchoolInfo.value ?: Language()
                // only the entries matching the current default language start out selected
                val selectedItems = items.filter { it.entityId == selectedLanguage.entityId }.toTypedArray()
                // Choosing one item is handled by ItemSelectedAction and clearing the choice by
                // ClearSelectionAction, both bound to this fragment.
                SelectionBottomSheetDialog.showDialog(
                    fragmentManager,
                    title,
                    items,
                    selectedItems,
                    false,
                    true,
                    true,
                    onSingleSelection = ItemSelectedAction(fragment),
                    onNoFilterSelected = ClearSelectionAction(fragment)
                )
            }
            // Asks the behavior view model to reload student notes, passing true.
            MODE_BEHAVIOR_CLICK -> (target as BehaviorFragment).requireViewModel().loadStudentNotes(true)
            MODE_ASSESSMENT_CLICK -> (target as SubmitAssessmentDialog).also {
                it.onSubmitClicked()
                it.dismiss()
            }
            else -> (target as MessagesThreadAttachmentsFragment).findNavController().popBackStack()
        }
    }

    private companion object {

        /**
         * Each value selects one branch of onClick; a value outside 0 to 7 gives the attachments
         * back navigation.
         */
        private const val MODE_PROCESS_SELECTION_CHANGE = 0
        private const val MODE_SCHOOLS_ADD_NEW_RESOURCE = 1
        private const val MODE_SUBMISSION_COLLAPSE = 2
        private const val MODE_INSTRUCTIONS_CLICK = 3
        private const val MODE_DOWNLOAD_BUTTON_CLICK = 4
        private const val MODE_SETTINGS_FRAGMENT_CLICK = 5
        private const val MODE_BEHAVIOR_CLICK = 6
        private const val MODE_ASSESSMENT_CLICK = 7

    }

}
