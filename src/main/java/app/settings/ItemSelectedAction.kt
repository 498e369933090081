/*
 * Callback that hands the given Language unchanged to updateLanguage on the fragment's settings
 * view model.
 */
package app.settings

import app.feature.Language
import com.branelor.media.settings.ui.SettingsFragment

class ItemSelectedAction(private val fragment: SettingsFragment) : (Language) -> Unit {

    override fun invoke(language: Language) {
        with(fragment) {
            with(settingsViewModel) {
                updateLanguage(language)
            }
        }
    }
}
