package app.school

import xo.c_2

/**
 * Null means the flag was absent, which differs from an explicit false.
 */
data class ParentFeatureFlags(
    @c_2("forms_service_enabled")
    val formsServiceEnabled: Boolean? = null
)
