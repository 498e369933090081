/*
 * Carries the school name and logo URL read from the home meta JSON.
 */
package app.home.model

import com.google.gson.annotations.SerializedName

data class HomeMetaResponse(
    @SerializedName("school_name") val schoolName: String? = null,
    @SerializedName("logo_url") val logoUrl: String? = null
)
