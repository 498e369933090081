/*
 * Holds one form field. Every property has a default, so an empty FormField is an input field with
 * no items.
 */
package forms2

import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes

data class FormField(
    val id: Long = 0,
    val name: String = "",
    val fieldType: FormFieldTypes = FormFieldTypes.INPUT_FIELD,
    val label: String = "",
    val description: String = "",
    val items: List<FormItem> = emptyList()
)
