/*
 * Gson model for one item listed under a form field.
 */
package app.forms.dto

import com.google.gson.annotations.SerializedName

data class FormItemResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null
)
