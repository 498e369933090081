/*
 * Wraps one AttachmentMapper in a holder class with a public property.
 */
package app.classwork.ui

import app.attachments.AttachmentMapper

class AttachmentsUiMapperHolder(val attachmentsUIDataMapper: AttachmentMapper)
