package forms3

/**
 * One selectable choice, linked to its question through questionId.
 */
internal data class ElementChoice(
    val questionId: Int,
    val id: String,
    val title: String,
)
