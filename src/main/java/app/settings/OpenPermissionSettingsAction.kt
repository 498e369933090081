package app.settings

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.branelor.media.settings.ui.SettingsFragment

/**
 * The permission was turned down for good, so it can only be granted in the app's page of the
 * system settings, which this opens.
 */
class OpenPermissionSettingsAction(
    private val fragment: SettingsFragment,
    private val permission: String
) : () -> Unit {

    override fun invoke() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", fragment.requireActivity().packageName, null)
        )
        fragment.startActivity(intent)
    }
}
