/*
 * One click listener serves many screens. The kind fixed at construction picks a branch, which
 * casts target to that screen's type and runs its action. Kind and target must be paired
 * correctly, or the cast throws ClassCastException when the view is clicked. Kinds 0 to 6 are
 * handled explicitly, and any other kind treats target as a SenderCenterBox.
 */
package app.schools

import android.view.View
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.core_ui.InstructionDialog
import com.branelor.gallery.GalleryActivity
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentDialog
import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox
import app.ui.breadcrumb.BreadCrumbAdapter

class ClickDispatcher(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val t = target as SchoolsMenuFragment
                val sharedPreferences = t.schoolsViewModel.sharedPreferencesManager.sharedPreferences
                // The tap is recorded with apply(), which commits to memory at once and writes to
                // disk in the background, before the dialog opens.
                with(sharedPreferences.edit()) {
                    putBoolean("subscribe_to_schools_button_tapped", true)
                    apply()
                }
                t.hideAnimation()
                val selectSchoolsDialogFragment = SelectSchoolsDialogFragment()
                // The dialog reads the activity-scoped schools view model through this factory.
                selectSchoolsDialogFragment.factory = t.viewModelFactory
                // The dialog goes on the parent fragment manager, tagged with its simple class
                // name.
                selectSchoolsDialogFragment.show(
                    t.parentFragmentManager, SelectSchoolsDialogFragment::class.simpleName
                )
            }

            1 -> {
                val t = target as SelectSchoolsDialogFragment
                t.dismiss()
            }

            2 -> {
                val t = target as ViewAssignmentFragment
                t.collapseAttachments()
            }

            3 -> {
                val t = target as InstructionDialog
                // The confirm callback runs while the dialog is still showing, and only then is it
                // dismissed.
                t.onConfirm()
                t.dismiss()
            }

            4 -> {
                val t = target as BreadCrumbAdapter.BreadCrumbViewHolder
                // adapterPosition is read at click time, so the listener gets the holder's current
                // position, or RecyclerView.NO_POSITION if the holder is no longer bound.
                t.listener.onPositionClicked(t.adapterPosition)
            }

            5 -> {
                val t = target as GalleryActivity
                t.finish()
            }

            6 -> {
                val t = target as SubmitAssessmentDialog
                t.dismiss()
            }

            else -> {
                val t = target as SenderCenterBox
                // With no listener set, the click does nothing.
                t.listener?.onDismiss()
            }
        }
    }
}
