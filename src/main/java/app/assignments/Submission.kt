/*
 * Holds one student's submission for an assignment: review and turn-in flags, grade and draft
 * grade as strings, the latest content and the student's name.
 */
package app.assignments

data class Submission(
  val id: String = "",
  val classId: String = "",
  val studentId: String = "",
  val assignmentId: String = "",
  val reviewed: Boolean = false,
  val turnedIn: Boolean = false,
  val grade: String = "",
  val draftGrade: String = "",
  val createdAt: String = "",
  val updatedAt: String = "",
  val turnedInAt: String = "",
  val reviewedAt: String = "",
  val content: Content = Content(),
  val firstName: String = "",
  val lastName: String = "",
  val comment: String = ""
)
