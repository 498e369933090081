/*
 * Turns a paged stream response into domain objects. mapResponse reads the paging data, drops
 * entries whose type is not a StreamType name, and passes each remaining entry to mapStreamObject,
 * which picks a parser by type. Each parser decodes the entry's raw JSON message with Gson,
 * prefers a non-empty translated title and instructions over the original, and takes the first
 * listed submission or else the single one. Missing fields become empty strings, false or empty
 * lists, and attachments get the same defaults through toAttachment.
 */
package app.mapper

import app.base.BaseModel
import app.classroom.AttachmentDTO
import app.classroom.CourseWork
import app.classroom.StreamDTO
import app.classroom.StreamListDTO
import app.classroom2.CourseSubmissionStatus
import app.classroom2.PostedBy
import app.classroom2.StreamDomain
import app.classroom2.StreamItem
import app.classroom2.StreamList
import app.classroom2.StreamType
import app.classroom2.SubmissionStatus
import app.util.booleanValueOrFalse
import app.util.intValueOrZero
import com.branelor.attachments.provider.domain.Attachment
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class ResponseMapper : BaseModel() {

    /**
     * A null dto still yields an Attachment, with every string field empty.
     */
    fun toAttachment(dto: AttachmentDTO?): Attachment {
        return Attachment(
            id = dto?.id ?: "",
            public_url = dto?.url ?: "",
            fileName = dto?.fileName ?: "",
            mime_type = dto?.mimeType ?: "",
            alt_text = dto?.altText ?: "",
            isFlagged = dto?.isFlagged.booleanValueOrFalse()
        )
    }

    fun mapResponse(response: StreamListDTO?): StreamList {
        // A missing meta or totalPages gives 1 page, while a missing totalItems goes through
        // intValueOrZero.
        val totalPages = response?.meta?.totalPages?.toInt() ?: 1
        val totalCount = response?.meta?.totalItems?.toInt().intValueOrZero()

        // Only StreamType constant names pass this filter, so an entry with a null or unknown
        // streamType is dropped here, and valueOf in mapStreamObject never sees a bad name.
        val validTypes = StreamType.values().map { it.name }

        // A null response or null list gives an empty list. Kept entries stay in response order.
        val streams = response?.streamList
            ?.filter { it.streamType in validTypes }
            ?.map { mapStreamObject(it) }
            ?: emptyList()

        // Missing page tokens become empty strings.
        return StreamList(
            streams,
            response?.nextPageToken ?: "",
            response?.previousPageToken ?: "",
            totalPages,
            totalCount
        )
    }

    private fun mapStreamObject(stream: StreamDTO): StreamDomain {
        val type = StreamType.valueOf(stream.streamType ?: "")
        // A missing message falls back to an empty JSON object
        val message = stream.message ?: JsonObject()

        // This when is an expression over every StreamType constant, so adding a constant to
        // StreamType needs a new branch here before the code compiles.
        val streamItem = when (type) {
            StreamType.STREAM_TYPE_ANNOUNCEMENT -> announcement(stream, message)
            StreamType.STREAM_TYPE_ASSIGNMENT -> assignment(stream, message)
            StreamType.STREAM_TYPE_ASSESSMENT -> assessment(stream, message)
            // UNSPECIFIED items are kept in the list but carry an empty announcement, since no
            // payload of theirs is parsed.
            StreamType.STREAM_TYPE_UNSPECIFIED -> StreamItem.StreamAnnouncement("","","","", emptyList(),"","","","","", emptyList(),"")
        }

        // translated is passed through unchanged and may be null. The id fields and the posted-by
        // fields default to empty strings.
        return StreamDomain(
            stream.id ?: "",
            type,
            streamItem,
            stream.streamObjectId ?: "",
            stream.classId ?: "",
            stream.districtId ?: "",
            PostedBy(
                stream.postedBy?.firstName ?: "",
                stream.postedBy?.lastName ?: "",
                stream.postedBy?.staffId ?: "",
                stream.postedBy?.avatarUrl ?: ""
            ),
            stream.termId ?: "",
            stream.translated
        )
    }

    private fun announcement(stream: StreamDTO, json: JsonElement) : StreamItem.StreamAnnouncement {
        // A new Gson is built on each call. For a missing message, the empty JsonObject leaves the
        // DTO fields unset, so the defaults below fill the whole item.
        val dto = Gson().fromJson(json, CourseWork.StreamAnnouncementDTO::class.java)
        val translatedBody = stream.translated?.instructions
        // The body takes the translated instructions only when they are non-empty. For example, a
        // translated value of "" with a dto.body of "Hi" gives "Hi", and a null dto.body then
        // gives "".
        val body = if (!translatedBody.isNullOrEmpty()) translatedBody else dto.body ?: ""

        return StreamItem.StreamAnnouncement(
            id = dto.id ?: "",
            termId = dto.termId ?: "",
            classId = dto.classId ?: "",
            state = dto.state ?: "",
            links = dto.links ?: emptyList(),
            districtId = dto.districtId ?: "",
            createdAt = dto.createdAt ?: "",
            scheduledAt = dto.scheduledAt ?: "",
            updatedAt = dto.updatedAt ?: "",
            deletedAt = dto.deletedAt ?: "",
            attachments = dto.attachments?.map { toAttachment(it) } ?: emptyList(),
            body = body
        )
    }

    private fun assignment(stream: StreamDTO, json: JsonElement): StreamItem.StreamAssignment {
        val dto = Gson().fromJson(json, CourseWork.StreamAssignmentDTO::class.java)
        val translatedTitle = stream.translated?.title
        val translatedInstructions = stream.translated?.instructions
        val isTranslated = dto.title == translatedTitle && translatedTitle != null

        val title = if (!translatedTitle.isNullOrEmpty()) translatedTitle else dto.title ?: ""
        val instructions = if (!translatedInstructions.isNullOrEmpty()) translatedInstructions else dto.instructions ?: ""

        // firstOrNull covers both a null and an empty submissions list. In either case
        // dto.submission is used instead.
        val submissionDto = dto.submissions?.firstOrNull() ?: dto.submission
        // An unrecognised status string makes valueOf throw, which runCatching turns into null.
        // Both that case and a null status end as SUBMISSION_STATUS_UNSPECIFIED.
        val submissionStatus = submissionDto?.status?.let { status ->
                runCatching { SubmissionStatus.valueOf(status) }.getOrNull()
            } ?: SubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED

        // A submission object is always built, even with no submission data, and then has empty
        // strings, false flags and the unspecified status.
        val submission = StreamItem.StreamAssignmentSubmission(
            arn = submissionDto?.arn ?: "",
            reviewed = submissionDto?.reviewed.booleanValueOrFalse(),
            turnedIn = submissionDto?.turnedIn.booleanValueOrFalse(),
            grade = submissionDto?.grade ?: "",
            status = submissionStatus
        )

        return StreamItem.StreamAssignment(
            id = dto.id ?: "",
            termId = dto.termId ?: "",
            classId = dto.classId ?: "",
            state = dto.state ?: "",
            links = dto.links ?: emptyList(),
            districtId = dto.districtId ?: "",
            createdAt = dto.createdAt ?: "",
            scheduledAt = dto.scheduledAt ?: "",
            updatedAt = dto.updatedAt ?: "",
            deletedAt = dto.deletedAt ?: "",
            attachments = dto.attachments?.map { toAttachment(it) } ?: emptyList(),
            dueDate = dto.dueDate ?: "",
            fileRequired = dto.fileRequired.booleanValueOrFalse(),
            instructions = instructions,
            maxPoints = dto.maxPoints ?: "",
            title = title,
            submission = submission,
            isTranslated = isTranslated
        )
    }

    /**
     * Follows the same steps as assignment, but reads the title from name and the points from
     * totalPoints, and parses the status as CourseSubmissionStatus.
     */
    private fun assessment(stream: StreamDTO, json: JsonElement): StreamItem.StreamAssessment {
        val dto = Gson().fromJson(json, CourseWork.StreamAssessmentDTO::class.java)

        val translatedTitle = stream.translated?.title
        val translatedInstructions = stream.translated?.instructions
        val isTranslated = dto.name == translatedTitle && translatedTitle != null

        val title = if (!translatedTitle.isNullOrEmpty()) translatedTitle else dto.name ?: ""
        val instructions = if (!translatedInstructions.isNullOrEmpty()) translatedInstructions else dto.instructions ?: ""

        // When submissions is null or empty, the single submission field is used instead.
        val submissionDto = dto.submissions?.firstOrNull() ?: dto.submission
        // Unknown or null statuses fall back to SUBMISSION_STATUS_UNSPECIFIED, as in assignment.
        val submissionStatus = submissionDto?.status?.let { status ->
                runCatching { CourseSubmissionStatus.valueOf(status) }.getOrNull()
            } ?: CourseSubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED

        // submittedOn and gradedOn carry the turnedInAt and gradedAt timestamps as strings, empty
        // when absent.
        val submission = StreamItem.StreamAssessmentSubmission(
            submittedOn = submissionDto?.submittedOn ?: "",
            gradedOn = submissionDto?.gradedOn ?: "",
            grade = submissionDto?.grade ?: "",
            status = submissionStatus
        )

        // maxPoints in the domain item is filled from the DTO's totalPoints, and title from its
        // name.
        return StreamItem.StreamAssessment(
            id = dto.id ?: "",
            termId = dto.termId ?: "",
            classId = dto.classId ?: "",
            state = dto.state ?: "",
            links = dto.links ?: emptyList(),
            districtId = dto.districtId ?: "",
            createdAt = dto.createdAt ?: "",
            scheduledAt = dto.scheduledAt ?: "",
            updatedAt = dto.updatedAt ?: "",
            deletedAt = dto.deletedAt ?: "",
            attachments = dto.attachments?.map { toAttachment(it) } ?: emptyList(),
            title = title,
            instructions =instructions,
            dueOn = dto.dueOn ?: "",
            maxPoints = dto.totalPoints ?: "",
            questionCount = dto.questionCount ?: "",
            submission = submission,
            isTranslated = isTranslated
        )
    }
}
