package app.feature

/**
 * Keys of the options the app can enable on its screens (SettingOption.settingOptionKey).
 */
object EnableFeature {

    /** The settings screen's options: each one shows its card when present. */
    object Settings {
        const val UPDATE_SCHOOL_OPTION = "update_school"
        const val UPDATE_LANGUAGE_OPTION = "update_language"
        const val TERMS_AND_CONDITIONS_OPTION = "terms_and_conditions"
        const val PRIVACY_POLICY_OPTION = "privacy_policy"
        const val LOGOUT_OPTION = "logout"
        const val MANAGE_NOTIFICATIONS = "manage_notifications"
        // Carries the user's school name as its value.
        const val UPDATE_SCHOOL_NAME = "update_school_name"
        // Carries the app version as its value (the settings screen's footer).
        const val APP_VERSION = "app_version"
    }
}
