/*
 * Holds one score line with an id, a primary flag and its text.
 */
package app.athletics

data class AthleticsScoreLine(val id: String, val isPrimary: Boolean, val text: String)
