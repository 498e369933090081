package app.settings

/**
 * The links of the settings screen's legal footer; null when none is known.
 */
data class AppFooter(
    val termsOfUseUrl: String? = null,
    val privacyPolicyUrl: String? = null
)
