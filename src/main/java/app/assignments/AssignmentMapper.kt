/*
 * Turns a nullable list of attachment transfer objects into Attachment domain objects, replacing
 * each missing field with an empty string or false.
 */
package app.assignments

import app.assignment.model.AttachmentDTO as AttachmentDto
import app.base.BaseModel
import app.util.booleanValueOrFalse
import com.branelor.attachments.provider.domain.Attachment

class AssignmentMapper : BaseModel() {
  companion object {
    /**
     * A null input list gives an empty list rather than null.
     */
    fun toAttachments(input: List<AttachmentDto>?): List<Attachment> =
      input?.map {
        Attachment(
          it.id ?: "",
          presigned_url = it.url.orEmpty(),
          fileName = it.fileName.orEmpty(),
          mime_type = it.mimeType.orEmpty(),
          alt_text = it.altText.orEmpty(),
          isFlagged = it.isFlagged.booleanValueOrFalse()
        )
      }?.toList()
        ?: emptyList()
  }
}
