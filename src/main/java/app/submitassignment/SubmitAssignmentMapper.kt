/*
 * Converts a submission history response into domain SubmissionHistories, filling every absent
 * field with a default: an empty string, an empty list, or a fallback enum value when a name is
 * missing or unknown. As a NetworkBoundResource it supplies the fetch by assignment id, this cloud
 * mapping, and a disk mapping.
 */
package app.submitassignment

import app.network4.NetworkBoundResource
import app.util.booleanValueOrFalse
import com.branelor.attachments.provider.domain.Attachment
import feedback.dto.SubmissionHistoriesDTO
import app.submissions.model.HistoryType
import app.submissions.model.MessagePritaVoStatus
import app.submissions.model.PublishState
import domain.SubmissionHistories
import domain.SubmissionHistoryEntry
import domain.SubmissionHistoryRecord
import retrofit2.Response

class SubmitAssignmentMapper(
    private val repository: SubmitAssignmentRepository,
    private val assignmentId: String
) : NetworkBoundResource<SubmissionHistories, SubmissionHistories?, SubmissionHistoriesDTO>() {
    /**
     * The safe calls let a null response, history list or message still produce a value, with
     * defaults in place of the nulls.
     */
    override fun mapCloudToDomain(data: SubmissionHistoriesDTO): SubmissionHistories {
        repository.mapper.run {
            return SubmissionHistories(
                data?.submissionId ?: "",
                data?.submissionHistories?.map {
                    SubmissionHistoryEntry(
                        id = it.id ?: "",
                        historyType =  runCatching {
                            // valueOf throws on an empty or unknown name, and runCatching turns
                            // that into HISTORY_EVENT_UNSPECIFIED. For example, a null historyType
                            // becomes "" and falls back.
                            HistoryType.valueOf(it.historyType ?: "")
                        }.getOrElse { HistoryType.HISTORY_EVENT_UNSPECIFIED },
                        record = SubmissionHistoryRecord(
                            status =  runCatching {
                                // A missing status is looked up as "PUBLISHED". If that lookup
                                // fails, the status is ASSIGNMENT_SUBMISSION_STATUS_PUBLISHED.
                                MessagePritaVoStatus.valueOf(it.message?.status ?: "PUBLISHED")
                            }.getOrElse { MessagePritaVoStatus.ASSIGNMENT_SUBMISSION_STATUS_PUBLISHED },
                            feedback = it.message?.feedback ?: "",
                            content = it.message?.content ?: "",
                            author = it.message?.author ?: "",
                            action =  runCatching {
                                // Missing and unknown actions both end as PublishState.PUBLISHED.
                                PublishState.valueOf(it.message?.action ?: "PUBLISHED")
                            }.getOrElse { PublishState.PUBLISHED },
                            attachments = arrayListOf<Attachment>().apply {
                                // Each attachment DTO is copied into a new Attachment. A null list
                                // leaves the list empty.
                                it.message?.attachments?.forEach { attachmentDTO ->
                                    add(
                                        Attachment(
                                            id = attachmentDTO.id ?: "",
                                            fileName = attachmentDTO.fileName ?: "",
                                            public_url = attachmentDTO.url ?: "",
                                            mime_type = attachmentDTO.mimeType ?: "",
                                            isFlagged = attachmentDTO.isFlagged.booleanValueOrFalse()

                                        )
                                    )
                                }
                            }
                        ),
                        createdAt = it.createdAt ?: ""
                    )
                } ?: arrayListOf(),

                )
        }
    }

    /**
     * Ignores its argument and returns a default-constructed SubmissionHistories.
     */
    override fun mapDiskToDomain(data: SubmissionHistories?): SubmissionHistories {
        return SubmissionHistories()
    }

    override suspend fun fetchFromNetwork(): Response<SubmissionHistoriesDTO> {
        return repository.api.getPritaVo(assignmentId)
    }

    override fun isNetworkEnabled() = false
}
