/*
 * Converts nullable remote document and inode DTOs into the app's Document model. Any missing
 * field becomes "Unknown", an empty string or zero, so the mapped object is always complete. Both
 * mappers are independent pure functions. The caller supplies isFolder because neither mapper
 * reads it from the DTO.
 */
package app.factory

import app.files.Document as Document2
import app.files.DocumentOwner
import app.util.AppUtils
import documents.remote.models.DocumentDTO as DocumentDto
import documents.remote.models.InodeDTO as InodeDto

object DocumentMapper {

    /**
     * When mimeType is null or empty, mimeGroup is used instead. Group names are joined with
     * joinToString's default ", " separator.
     */
    fun toDocumentModel(document: DocumentDto?, isFolder: Boolean): Document2 {
        return Document2(
            id = AppUtils.longValueOrZero(document?.id),
            name = document?.filename ?: "Unknown",
            createdAt = document?.createdAt ?: "",
            updatedAt = document?.updatedAt ?: "",
            downloadUrl = document?.downloadUrl ?: "",
            mimeType = (document?.mimeType ?: "").takeIf { it.isNotEmpty() } ?: document?.mimeGroup ?: "",
            owner = DocumentOwner(
                document?.owner?.arn ?: "",
                document?.owner?.avatar ?: "",
                document?.owner?.email ?: "",
                document?.owner?.name ?: ""
            ),
            size = document?.size ?: "",
            groups = document?.groupNames?.joinToString() ?: "",
            childrenCount = AppUtils.intValueOrZero(document?.childrenCount),
            isFolder = isFolder
        )
    }

    /**
     * Inode DTOs yield only an owner name, and the size is turned into readable text instead of
     * being copied.
     */
    fun toFileModel(file: InodeDto?, isFolder: Boolean): Document2 {
        return Document2(
            id = AppUtils.longValueOrZero(file?.id),
            name = file?.filename ?: "Unknown",
            downloadUrl = file?.downloadUrl ?: "",
            mimeType = file?.metadata?.mimeType ?: "",
            owner = DocumentOwner(name = file?.owner?.name ?: ""),
            size = file?.metadata?.fileSize.let {
                val doubleSize = it?.toDouble() ?: 0.0
                // Units are binary (1024) and the format follows the default locale. For example,
                // 1572864 bytes gives "1.5 MB", 1536 gives "2 kB", 512 gives "512.0 bytes" and a
                // null size gives "0.0 bytes".
                when {
                    doubleSize >= 1024 * 1024 * 1024 -> "%.1f GB".format(doubleSize / (1024 * 1024 * 1024))
                    doubleSize >= 1024 * 1024 -> "%.1f MB".format(doubleSize / (1024 * 1024))
                    doubleSize >= 1024 -> "%.0f kB".format(doubleSize / 1024)
                    else -> "$doubleSize bytes"
                }
            },
            groups = file?.groups?.joinToString() ?: "",
            childrenCount = AppUtils.intValueOrZero(file?.childrenCount),
            isFolder = isFolder
        )
    }
}
