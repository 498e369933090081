package app.assignment.model

import xo.c_2
import java.util.ArrayList

/**
 * Every field but the translated one is nullable with a null default, so absent keys deserialize
 * to null; the translated field has no default and must always be supplied.
 */
data class AssignmentDTO(
    @c_2("id") var id: String? = null,
    @c_2("classId") var classId: String? = null,
    @c_2("teacher") var teacher: TeacherDTO? = null,
    @c_2("districtId") var districtId: String? = null,
    @c_2("title") var title: String? = null,
    @c_2("instructions") var instructions: String? = null,
    @c_2("studentsIds") var studentsIds: ArrayList<String>? = null,
    @c_2("attachments") var attachments: ArrayList<AttachmentDTO>? = null,
    @c_2("links") var links: ArrayList<String>? = null,
    @c_2("state") var state: String? = null,
    @c_2("maxPoints") var maxPoints: String? = null,
    @c_2("assignmentType") var assignmentType: String? = null,
    @c_2("assignMode") var assignMode: String? = null,
    @c_2("dueDate") var dueDate: String? = null,
    @c_2("scheduledAt") var scheduledAt: String? = null,
    @c_2("createdAt") var createdAt: String? = null,
    @c_2("updatedAt") var updatedAt: String? = null,
    @c_2("statistics") var statistics: StatisticsDTO? = null,
    @c_2("fileRequired") var fileRequired: Boolean? = null,
    @c_2("attachmentIds") var attachmentIds: ArrayList<String>? = null,
    @c_2("submission") var submission: SubmissionDTO? = null,
    @c_2("termId") var termId: String? = null,
    @c_2("translated") var translatedAssignmentDTO: TranslatedAssignmentDTO
)
