/*
 * Opens a staff member's detail screen when a list row is clicked. It sends that member and the
 * row's position to the navigation view model through ActionStaffToStaffDetail.
 */
package staff.listener

import android.view.View
import app.staff.StaffMemberItem
import staff.ui.ActionStaffToStaffDetail

/**
 * Navigates to the detail screen of the bound staff member when clicked.
 */
class StaffMemberClickListener(val host: StaffListHost) : View.OnClickListener {

    override fun onClick(v: View) {
        // StaffListHost declares no members, so this cast is what reaches the row's data. A host
        // of any other type throws ClassCastException.
        val content = host as StaffMemberItem
        val position = content.position
        // If either the view model or the staff member is null, the click does nothing.
        content.navigationViewModel?.let { viewModel ->
            content.staffMember?.let {
                viewModel.navigate(
                    ActionStaffToStaffDetail(it, position)
                )
            }
        }
    }

    interface StaffListHost
}
