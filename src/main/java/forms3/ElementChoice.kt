/*
 * One selectable option, linked to its question through questionId.
 */
package forms3

data class ElementChoice(
    val questionId: Int,
    val choiceId: String,
    val choiceTitle: String,
)
