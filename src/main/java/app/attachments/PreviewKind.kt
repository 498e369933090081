package app.attachments

/**
 * The values of AttachmentUI.previewType: links preview as 1, documents (any other file) as 2,
 * images as 3.
 */
object PreviewKind {
    const val LINK = 1
    const val DOCUMENT = 2
    const val IMAGE = 3
}
