package app.attachments6

import app.attachments.model.CreateAttachmentResponse
import com.branelor.attachments.provider.domain.Attachment
import app.util.AppUtils.Companion.booleanValueOrFalse

object AttachmentMapper {

    /**
     * A null response or null fields yield empty strings and a false flag, never a null
     * attachment. The sixth argument (alt text) is always passed empty.
     */
    fun toAttachment(createAttachmentResponse: CreateAttachmentResponse?): Attachment =
        Attachment(
            createAttachmentResponse?.id.orEmpty(),
            createAttachmentResponse?.presignedUrl.orEmpty(),
            createAttachmentResponse?.publicUrl.orEmpty(),
            createAttachmentResponse?.fileName.orEmpty(),
            createAttachmentResponse?.mimeType.orEmpty(),
            "",
            booleanValueOrFalse(createAttachmentResponse?.isFlagged)
        )
}
