/*
 * No-argument callback that resets the language by passing a default-constructed Language to
 * updateLanguage.
 */
package app.settings

import app.feature.Language
import com.branelor.media.settings.ui.SettingsFragment

class ClearSelectionAction(private val fragment: SettingsFragment) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            settingsViewModel.updateLanguage(Language())
        }
    }
}
