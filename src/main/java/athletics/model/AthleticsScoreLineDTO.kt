/*
 * Gson model of one score line, holding an id, a text value and a flag that tells whether it is
 * the primary line; each field is null when its key is missing.
 */
package athletics.model

import com.google.gson.annotations.SerializedName

data class AthleticsScoreLineDTO(

    @SerializedName("id")
    val id: String? = null,
    @SerializedName("is_primary")
    val isPrimary: Boolean? = null,
    @SerializedName("text")
    val text: String? = null

)
