/*
 * Shows the push-notification instruction dialog. Its action button runs
 * OpenPermissionSettingsAction, built with this fragment and the given school name.
 */
package app.settings

import com.branelor.core_ui.InstructionDialog
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.sciotovalleyoh.R

class ShowPermissionDialogAction(private val fragment: SettingsFragment) :
    (String) -> Unit {

    override fun invoke(schoolName: String) {
        with(fragment) {

            InstructionDialog.show(
                fragmentManager = parentFragmentManager,
                title = getString(R.string.settings_push_notifications),
                message = getString(
                    R.string.notifications_dialog,
                    with(settingsViewModel.languageUpdates.value) {
                        // For example, a null or empty value yields the schools string, while a
                        // value such as "x" is inserted as "x".
                        if ((this?:"").isNotEmpty()) this else getString(R.string.schools)
                    }
                ),
                actionButtonText = R.string.open_phone_settings,
                buttonLabelRes = R.string.cancel,
                onActionPressed = OpenPermissionSettingsAction(this, schoolName)
            )
        }
    }
}
