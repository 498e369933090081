/*
 * Gson model for a dining meta block; it adds a disclaimer to the fields inherited from
 * LinksEnvelope.
 */
package dining.response

import com.google.gson.annotations.SerializedName
import pagination.LinksEnvelope

data class DiningMetaResponse(
    @SerializedName("queries")
    private val queries: List<Any>? = null,
    @SerializedName("disclaimer")
    val disclaimer: DisclaimerResponse? = null
) : LinksEnvelope()
