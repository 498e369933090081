/*
 * One form element with its type, position, requirement and character limit. Choices, labels,
 * date-time type and upper bound may be null.
 */
package forms3

data class FormV2Element(
    val elementId: String,
    val elementTitle: String,
    val position: Int,
    val elementType: String,
    val description: String,
    val isRequired: Boolean,
    val charactersLimit: Int,
    val isDropdown : Boolean,
    val dateTimeType: String?,
    val elementChoices : List<ElementChoice>?,
    val leftLabel : String?,
    val rightLabel: String?,
    val upperBound : Int?
)
