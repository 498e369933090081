/*
 * Loads one assignment by key and turns it into the domain Assignment through the
 * NetworkBoundResource hooks. The network hook asks the repository's API for the assignment. The
 * cloud mapper copies each DTO field into the domain types, replacing nulls with empty strings,
 * false or defaults, and uses translated text when it applies. The disk mapper substitutes a
 * default Assignment for null.
 */
package menu.repository

import app.assignment.model.AssignmentDTO as AssignmentDto
import app.assignments.Assignment
import app.assignments.AssignmentMapper
import app.assignments.AssignmentType
import app.assignments.Content
import app.assignments.Statistics
import app.assignments.Submission
import app.assignments.Teacher
import app.network4.NetworkBoundResource
import app.util.AppUtils
import retrofit2.Response

/**
 * The key is the assignment id passed to the API, and the repository supplies the API instance.
 */
class MenuLoader(val repository: MenuRepository, val key: String?) : NetworkBoundResource<Assignment, Assignment?, AssignmentDto>() {
    /**
     * The nested teacher, statistics, submission and content objects are built with let rather
     * than ?.let, so each is always present. A missing one yields an object whose fields are all
     * empty strings or false.
     */
    override fun mapCloudToDomain(cloud: AssignmentDto): Assignment {
        // This is true only when a translated title exists and AppUtils.notEqual reports it
        // differs from the original title. For example, a null translated title gives false
        // whatever the original is.
        val hasTranslation = (AppUtils.notEqual(cloud?.title, cloud?.translated?.title) && cloud?.translated?.title != null)

        // When hasTranslation is true, both title and instructions come from translated, so a null
        // translated instruction becomes an empty string rather than the original. The
        // assignmentType must match an enum name exactly; an absent or unknown value falls back to
        // the default Assignment's type.
        return Assignment(
            id = cloud?.id ?: "",
            classId = cloud?.classId ?: "",
            teacher = cloud?.teacher.let { teacher ->  Teacher(
                id = teacher?.id ?: "",
                firstName = teacher?.firstName ?: "",
                lastName = teacher?.lastName ?: "",
                avatarUrl = teacher?.avatarUrl ?: "",
                userId = teacher?.userId ?: ""
            ) },
            districtId = cloud?.districtId ?: "",
            title = if (hasTranslation) cloud?.translated?.title ?: "" else cloud?.title ?: "",
            instructions = if (hasTranslation) cloud?.translated?.instructions ?: "" else cloud?.instructions ?: "",
            studentsIds = cloud?.studentsIds ?: listOf(),
            attachments = AssignmentMapper.toAttachments(cloud?.attachments),
            links = cloud?.links ?: listOf(),
            state = cloud?.state ?: "",
            maxPoints = cloud?.maxPoints ?: "",
            assignmentType = AssignmentType.values().firstOrNull { it.name == cloud?.assignmentType } ?: Assignment().assignmentType,
            assignMode = cloud?.assignMode ?: "",
            dueDate = cloud?.dueDate ?: "",
            scheduledAt = cloud?.scheduledAt ?: "",
            createdAt = cloud?.createdAt ?: "",
            updatedAt = cloud?.updatedAt ?: "",
            fileRequired = AppUtils.booleanValueOrFalse(cloud?.fileRequired),
            statistics = cloud?.statistics.let { statistics -> Statistics(
                totalAssigned = statistics?.totalAssigned ?: "",
                totalSubmitted = statistics?.totalSubmitted ?: "",
                unreviewedSubmissionsCount = statistics?.unreviewedSubmissionsCount ?: ""
            ) },
            submission = cloud?.submission.let { submission -> Submission(
                id = submission?.id ?: "",
                classId = submission?.classId ?: "",
                studentId = submission?.studentId ?: "",
                assignmentId = submission?.assignmentId ?: "",
                reviewed = AppUtils.booleanValueOrFalse(submission?.reviewed),
                turnedIn = AppUtils.booleanValueOrFalse(submission?.turnedIn),
                grade = submission?.grade ?: "",
                draftGrade = submission?.draftGrade ?: "",
                createdAt = submission?.createdAt ?: "",
                updatedAt = submission?.updatedAt ?: "",
                turnedInAt = submission?.turnedInAt ?: "",
                reviewedAt = submission?.reviewedAt ?: "",
                content = submission?.content.let { content -> Content(
                    id = content?.id ?: "",
                    content = content?.content ?: "",
                    feedback = content?.feedback ?: "",
                    version = content?.version ?: "",
                    createdAt = content?.createdAt ?: "",
                    turnedAt = content?.turnedAt ?: "",
                    attachments = AssignmentMapper.toAttachments(content?.attachments)
                ) },
                firstName = submission?.firstName ?: "",
                lastName = submission?.lastName ?: "",
                comment = submission?.comment ?: ""
            ) },
            isTranslated = hasTranslation
        )
    }

    /**
     * A null disk value becomes a default-constructed Assignment, so the result is never null.
     */
    override fun mapDiskToDomain(disk: Assignment?): Assignment {
        return disk ?: Assignment()
    }

    /**
     * A null key is sent as an empty id.
     */
    override suspend fun fetchFromNetwork(): Response<AssignmentDto> {
        // The Retrofit Response is returned unwrapped, so status and body checks are left to the
        // caller.
        return repository.api.getAssignment(key.orEmpty())
    }
}
