package app.feature

/**
 * One option of a screen: its key (EnableFeature) and, for the options that show text, its value.
 */
data class SettingOption(
    val settingOptionKey: String = "",
    val settingOptionValue: String? = null
)
