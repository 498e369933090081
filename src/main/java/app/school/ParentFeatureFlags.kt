/*
 * Gson model for parent-organization flags; formsServiceEnabled is null when absent.
 */
package app.school

import com.google.gson.annotations.SerializedName

data class ParentFeatureFlags(
    @SerializedName("forms_service_enabled")
    val formsServiceEnabled: Boolean? = null
)
