/*
 * Holds one assignment with its teacher, attachments, statistics and a nested submission; every
 * field has a default, so Assignment() builds an empty one.
 */
package app.assignments

import com.branelor.attachments.provider.domain.Attachment

/**
 * Dates, state and maxPoints stay plain strings, left empty when unset.
 */
data class Assignment(
  val id: String = "",
  val classId: String = "",
  val teacher: Teacher = Teacher(),
  val districtId: String = "",
  val title: String = "",
  val instructions: String = "",
  val studentsIds: List<String> = emptyList(),
  val attachments: List<Attachment> = emptyList(),
  val links: List<String> = emptyList(),
  val state: String = "",
  val maxPoints: String = "",
  val assignmentType: AssignmentType = AssignmentType.ASSIGNMENT_TYPE_UNGRADED,
  val assignMode: String = "",
  val dueDate: String = "",
  val scheduledAt: String = "",
  val createdAt: String = "",
  val updatedAt: String = "",
  val fileRequired: Boolean = false,
  val statistics: Statistics = Statistics(),
  val submission: Submission = Submission(),
  val isTranslated: Boolean = false
)
