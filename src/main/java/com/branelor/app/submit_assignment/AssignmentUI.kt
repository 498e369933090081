/*
 * Holds one assignment's display data as ready-made strings with empty defaults; two computed
 * properties fill a stored format pattern with a date part and a time part.
 */
package com.branelor.app.submit_assignment

import androidx.annotation.Keep
import app.attachments.AttachmentUI
import app.assignments.AssignmentType

@Keep
data class AssignmentUI(
    val id: String = "",
    val classId: String = "",
    val teacher: TeacherUI = TeacherUI(),
    val districtId: String = "",
    val title: String = "",
    val instructions: String = "",
    val studentsIds: List<String> = emptyList(),
    val attachments: List<AttachmentUI> = emptyList(),
    val links: List<String> = emptyList(),
    val state: String = "",
    val maxPoints: String = "",
    val assignmentType: AssignmentType = AssignmentType.ASSIGNMENT_TYPE_UNGRADED,
    val assignMode: String = "",
    val dueDateAtFormat: String = "",
    val dueDate: String = "",
    val dueTime: String = "",
    val scheduledAt: String = "",
    val createdAtFormat: String = "",
    val createdDate: String = "",
    val createdTime: String = "",
    val updatedAt: String = "",
    val fileRequired: Boolean = false,
    val showPlaceholder: Boolean = false,
    val submission: SubmissionUI = SubmissionUI(),
) {
    /**
     * Recomputed on each read: "%s, %s" gives "date, time", and the default empty pattern yields
     * "".
     */
    val formattedCreateDate: String
        get() = String.format(createdAtFormat, createdDate, createdTime)

    /**
     * Due date fills the first specifier and time the second; a third specifier throws
     * MissingFormatArgumentException.
     */
    val formattedDueDate: String
        get() = String.format(dueDateAtFormat, dueDate, dueTime)
}
