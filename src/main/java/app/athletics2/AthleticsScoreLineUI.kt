/*
 * Immutable UI model for one line of a score display.
 */
package app.athletics2

data class AthleticsScoreLineUI(
    val id: String,
    val isPrimary: Boolean,
    val text: String
)
