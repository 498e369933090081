/*
 * Gson model for one form field: its type, label, description and child items. Every property
 * defaults to null except isRequired, which is false when the key is missing.
 */
package app.forms.dto

import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes
import com.google.gson.annotations.SerializedName

data class FormFieldResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("field_type") val fieldType: FormFieldTypes? = null,
    @SerializedName("is_required") val isRequired: Boolean = false,
    @SerializedName("label") val label: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("items") val items: List<FormItemResponse?>? = null
)
