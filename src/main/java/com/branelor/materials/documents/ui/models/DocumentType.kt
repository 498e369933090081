package com.branelor.materials.documents.ui.models

/**
 * Kind of a document, told from its mime type or its file extension. The order matters:
 * the document viewer binding picks how to show a file by the ordinal (0 and 10 load the url
 * itself, 6 image, 7 audio, 8 video, the rest go through the Google Docs viewer).
 */
enum class DocumentType(private val mimeTypes: List<String>, private val extensions: List<String>) {
    LINK(listOf("link", "text/html"), listOf("link", "html")),
    PDF(listOf("application/pdf"), listOf("pdf")),
    WORD(listOf("application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml"), listOf("doc", "docx")),
    SPREADSHEET(listOf("application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml"), listOf("xls", "xlsx")),
    PRESENTATION(listOf("application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml"), listOf("ppt", "pptx")),
    FOLDER(listOf("folder", "directory"), listOf("folder")),
    IMAGE(listOf("image/"), listOf("jpeg", "png", "jpg", "gif")),
    AUDIO(listOf("audio/"), listOf("mp3", "aac", "wav", "flac", "wma", "m4a")),
    VIDEO(listOf("video/"), listOf("mp4", "m4v", "mov", "3gp", "webm", "avi", "mkv", "mpg", "mpeg")),
    OTHER(emptyList(), emptyList()),
    UNDEFINED(emptyList(), emptyList()),
    FILE(listOf("file"), listOf("file"));

    /**
     * True when the mime type starts with one of this kind's mime types ("image/" matches
     * "image/png").
     */
    fun matches(mimeType: String?): Boolean {
        val type = mimeType?.lowercase() ?: return false
        return mimeTypes.any { type.startsWith(it) }
    }

    /** True when the extension is this kind's own name, e.g. "link" for LINK. */
    fun isSameType(extension: String?): Boolean = extension.equals(name, ignoreCase = true)

    /** True when the extension is one of the extensions of this kind. */
    fun isRelatedType(extension: String?): Boolean = extension?.lowercase() in extensions

    companion object {
        fun fromMimeType(mimeType: String?): DocumentType =
            values().firstOrNull { it.matches(mimeType) } ?: UNDEFINED

        fun fromExtension(extension: String?): DocumentType =
            values().firstOrNull { it.isRelatedType(extension) } ?: OTHER
    }
}
