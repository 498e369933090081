/*
 * No-argument callback that sets configure_settings_seen to true. By default, the core-ktx edit
 * block applies the change asynchronously.
 */
package app.settings

import androidx.core.content.edit
import com.branelor.media.settings.ui.SettingsFragment

class ConfigureSeenAction(private val fragment: SettingsFragment) : Function0<Unit> {

    override fun invoke() {
        with(fragment.settingsViewModel.sharedPreferencesManager) {
            preferences.edit {
                putBoolean("configure_settings_seen", true)
            }
        }
    }
}
