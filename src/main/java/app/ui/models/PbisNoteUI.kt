/*
 * Note display model with teacher id, body, date and an expansion flag.
 */
package app.ui.models

data class PbisNoteUI(
    val id: String,
    val teacherId: String,
    val body: String,
    val date: String,
    val isExpanded: Boolean
)
