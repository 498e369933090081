/*
 * Holds the translated description nested under the translated key of ClassInfoContentDTO; null
 * when absent.
 */
package app.classes.model2

import com.google.gson.annotations.SerializedName

data class TranslatedContentDTO(
    @SerializedName("description")
    val description: String? = null
) {
    override fun toString(): String {
        return "TranslatedContentDTO(description=${this.description})"
    }
}
