package submissiondata

/**
 * What the submit screen sends for a submission: its id, the ids of its attachments and the draft
 * text. The submit flow reads the same values as submissionId, attachmentIds and content.
 */
data class AssignmentSubmissionRequest(
    val id: String,
    val attachments: List<String>,
    val submissionDraft: String
) {
    val submissionId: String
        get() = id
    val attachmentIds: List<String>
        get() = attachments
    val content: String
        get() = submissionDraft
}
