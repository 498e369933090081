/*
 * Opens the app's notification controls. On Android 13 and above it launches the fragment's
 * permission launcher with the school name. Below that it starts the system app notification
 * settings screen.
 */
package app.settings

import android.content.Intent
import android.os.Build
import com.branelor.media.settings.ui.SettingsFragment

class OpenNotificationSettingsAction(
    private val fragment: SettingsFragment,
    private val schoolName: String
) : () -> Unit {

    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.permissionLauncher.launch(
                schoolName
            )
        } else {

            val intent = Intent()

            // Int.MIN_VALUE..N_MR1 covers every level up to API 25, which reads the app_package
            // and app_uid extras. API 26 through 32 fall to else and pass the package under
            // android.provider.extra.APP_PACKAGE; for example, API 28 takes the else branch.
            when (Build.VERSION.SDK_INT) {

                in Int.MIN_VALUE..Build.VERSION_CODES.N_MR1 -> {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra(
                        "app_package",
                        fragment.requireActivity().packageName
                    )
                    intent.putExtra(
                        "app_uid",
                        fragment.requireActivity().applicationInfo.uid
                    )
                }

                else -> {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra(
                        "android.provider.extra.APP_PACKAGE",
                        fragment.requireActivity().packageName
                    )
                }
            }
            // The requireActivity calls above throw if the fragment is detached, so this line is
            // reached only while it is attached.
            fragment.startActivity(intent)
        }
    }
}
