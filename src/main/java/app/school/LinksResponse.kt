/*
 * Gson model holding the forms link string from a links object.
 */
package app.school

import com.google.gson.annotations.SerializedName

data class LinksResponse(
    @SerializedName("forms")
    val forms: String? = null
)
