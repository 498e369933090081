/*
 * Gson model for a whole form: display settings, its fields, and the titles and descriptions of an
 * intro and a conclusion message. Everything defaults to null. The four message properties use
 * shorter Kotlin names than their JSON keys.
 */
package app.forms.dto

import com.google.gson.annotations.SerializedName

data class FormResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("font_color") val fontColor: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("version") val version: String? = null,
    @SerializedName("fields") val fields: List<FormFieldResponse?>? = null,
    @SerializedName("intro_message_title") val introTitle: String? = null,
    @SerializedName("intro_message_description") val introDescription: String? = null,
    @SerializedName("conclusion_message_title") val conclusionTitle: String? = null,
    @SerializedName("conclusion_message_description") val conclusionDescription: String? = null
)
