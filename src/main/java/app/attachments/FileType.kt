/*
 * Sorts file extensions and MIME types into coarse file categories. Each constant keeps its alias
 * strings in aliases. fromAlias scans the constants in declaration order and returns the first one
 * whose list holds the exact string, or UNDEFINED if none does.
 */
package app.attachments


enum class FileType(vararg aliasValues: String) {
    UNDEFINED(""),
    PDF("pdf", "application/pdf"),
    DOC(
        "doc",
        "docx",
        "application/msword",
        "pages",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/x-iwork-pages-sffpages"
    ),
    PRESENTATION(
        "ppt",
        "pptx",
        "application/mspowerpoint",
        "application/powerpoint",
        "application/vnd.ms-powerpoint",
        "application/x-mspowerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    ),
    SPREADSHEET(
        "xls",
        "xlsx",
        "application/vnd.ms-exapplication/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/excel",
        "application/vnd.ms-excel",
        "application/x-excel",
        "application/x-msexcel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "csv",
        "numbers",
        "text/csv"
    ),
    IMAGE("jpeg", "png", "jpg", "gif", "image/jpeg", "image/png", "image/jpg", "image/gif"),
    /**
     * SVG and PostScript are kept out of IMAGE, so AttachmentUI gives them previewType 2 instead
     * of 3.
     */
    SPECIAL("eps", "svg", "image/svg+xml", "application/postscript"),
    // The attachments sheet takes videos too; they count neither as images nor as documents.
    VIDEO(
        "mp4",
        "mov",
        "3gp",
        "webm",
        "mkv",
        "video/mp4",
        "video/quicktime",
        "video/3gpp",
        "video/webm",
        "video/x-matroska"
    ),
    LINK("link");

    val aliases: List<String> = listOf(*aliasValues)

    companion object {
        // Matching is case-sensitive, so callers lowercase the string first. An empty string
        // matches UNDEFINED's own empty alias, and an alias listed under two constants resolves to
        // the earlier one.
        fun fromAlias(fileType: String): FileType =
            values().firstOrNull { it.aliases.contains(fileType) } ?: UNDEFINED
    }
}
