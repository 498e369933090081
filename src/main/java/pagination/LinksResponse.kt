/*
 * Gson target for the links object; only last is readable from outside, and the other three links
 * stay private.
 */
package pagination

import com.google.gson.annotations.SerializedName

data class LinksResponse(
    @SerializedName("first") private val first: String? = null,
    @SerializedName("last") val last: String? = null,
    @SerializedName("next") private val next: String? = null,
    @SerializedName("previous") private val previous: String? = null
)
