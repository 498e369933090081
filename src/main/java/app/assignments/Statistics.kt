/*
 * Counts of assigned, submitted and unreviewed work, held as strings that default to empty.
 */
package app.assignments

data class Statistics(
  val totalAssigned: String = "",
  val totalSubmitted: String = "",
  val unreviewedSubmissionsCount: String = ""
)
