/*
 * Click handler whose action is fixed by the viewId it was built with; the clicked view itself is
 * never read. The notifications case checks the system setting before opening push groups. Every
 * other id opens a single-choice bottom sheet of the view model's schools, with the current
 * default preselected, or an empty NamedEntity if there is none. SchoolSelectedAction handles the
 * choice.
 */
package app.settings

import android.view.View
import androidx.core.app.NotificationManagerCompat
import app.feature.NamedEntity
import app.permissions.PermissionType
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.sciotovalleyoh.R
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog

class SettingsClickListener(
    private val fragment: SettingsFragment,
    private val viewId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 0 handles push notifications, any other value opens the default school picker
        when (viewId) {
            0 -> {
                // When notifications are off, the permissions manager receives the NOTIFICATIONS
                // type and both dialog actions. Which of them it calls is the manager's decision.
                if (!NotificationManagerCompat.from(fragment.requireContext())
                        .areNotificationsEnabled()
                ) {
                    fragment.permissionsManager.requestPermission(
                        fragment,
                        ShowNotificationDialogAction(fragment),
                        PermissionType.NOTIFICATIONS,
                        ShowPermissionDialogAction(fragment)
                    )
                } else {
                    // Reached only when notifications are already enabled, so no prompt comes
                    // first.
                    fragment.openPushGroupsDialog()
                }
            }

            else -> SelectionBottomSheetDialog.showDialog(
                fragmentManager = fragment.parentFragmentManager,
                title = fragment.resources.getString(R.string.settings_default_organization),
                items = fragment.settingsViewModel.toSchoolArray(fragment.settingsViewModel.schools),
                selectedItems = arrayOf(fragment.settingsViewModel.selectedSchoolIdLive.value ?: NamedEntity()), singleSelection = true,
                onSingleSelection = SchoolSelectedAction(fragment)
            )
        }
    }
}
