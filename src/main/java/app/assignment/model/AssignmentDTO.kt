/*
 * Holds one assignment as read from JSON through Gson, with each property bound to the key of the
 * same name. Nested teacher, attachment, statistics, submission and translated objects use their
 * own DTOs. Every property except translated is nullable and defaults to null, and all are
 * mutable.
 */
package app.assignment.model

import com.google.gson.annotations.SerializedName
import data.classroom.TeacherDTO
import java.util.ArrayList

/**
 * Points, dates and enum-like values such as state and assignType stay raw strings; any parsing is
 * left to the code that reads them.
 */
data class AssignmentDTO(
    @SerializedName("id") var id: String? = null,
    @SerializedName("classId") var classId: String? = null,
    @SerializedName("teacher") var teacher: TeacherDTO? = null,
    @SerializedName("districtId") var districtId: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("instructions") var instructions: String? = null,
    @SerializedName("studentsIds") var studentsIds: ArrayList<String>? = null,
    @SerializedName("attachments") var attachments: ArrayList<AttachmentDTO>? = null,
    @SerializedName("links") var links: ArrayList<String>? = null,
    @SerializedName("state") var state: String? = null,
    @SerializedName("maxPoints") var maxPoints: String? = null,
    @SerializedName("assignmentType") var assignmentType: String? = null,
    @SerializedName("assignMode") var assignMode: String? = null,
    @SerializedName("dueDate") var dueDate: String? = null,
    @SerializedName("scheduledAt") var scheduledAt: String? = null,
    @SerializedName("createdAt") var createdAt: String? = null,
    @SerializedName("updatedAt") var updatedAt: String? = null,
    @SerializedName("statistics") var statistics: StatisticsDTO? = null,
    @SerializedName("fileRequired") var fileRequired: Boolean? = null,
    @SerializedName("attachmentIds") var attachmentIds: ArrayList<String>? = null,
    @SerializedName("submission") var submission: SubmissionDTO? = null,
    @SerializedName("termId") var termId: String? = null,
    @SerializedName("translated") var translated: TranslatedAssignmentDTO
)
