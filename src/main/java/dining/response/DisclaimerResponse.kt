/*
 * Gson model of a dining disclaimer, holding an FDA statement and mobile link text.
 */
package dining.response

import com.google.gson.annotations.SerializedName

data class DisclaimerResponse(
    @SerializedName("fda_statement")
    val fdaStatement: String? = null,
    @SerializedName("mobile_link_text")
    val mobileLinkText: String? = null
)
