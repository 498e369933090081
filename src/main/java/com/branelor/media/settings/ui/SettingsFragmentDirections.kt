/*
 * Defines the settings screen's two actions that carry arguments. Each private data class fixes
 * its own action id and copies its fields into a new bundle whenever the arguments are read.
 */
package com.branelor.media.settings.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import app.feature.NamedEntityScreen
import com.branelor.sciotovalleyoh.R

/**
 * The settings screen's actions and their arguments.
 */
class SettingsFragmentDirections private constructor() {

    /**
     * As a data class, two actions built from an equal screen and resultKey compare equal.
     */
    private data class ToNamedEntity(
        val screen: NamedEntityScreen,
        val resultKey: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_settingsFragment_to_namedEntityFragment
        override val arguments: Bundle get() = Bundle().apply {
            // putSerializable compiles here only because NamedEntityScreen is Serializable.
            putSerializable("screen", screen)
            putString("resultKey", resultKey)
        }
    }

    private data class ToSettingsDetails(
        val settingOptionKey: String,
        val settingOptionTitleRes: Int
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_settingsFragment_to_settingsDetailsFragment
        override val arguments: Bundle get() = Bundle().apply {
            putString("settingOptionKey", settingOptionKey)
            // The title goes as a resource id, not a resolved string, so the bundle holds an Int.
            putInt("settingOptionTitleRes", settingOptionTitleRes)
        }
    }

    companion object {
        /** The picker of [screen]; the chosen entity comes back under [resultKey]. */
        fun toNamedEntity(screen: NamedEntityScreen, resultKey: String): NavDirections =
            ToNamedEntity(screen, resultKey)

        /** The text of one setting (terms and conditions, privacy policy). */
        fun toSettingsDetails(settingOptionKey: String, settingOptionTitleRes: Int): NavDirections =
            ToSettingsDetails(settingOptionKey, settingOptionTitleRes)
    }
}
