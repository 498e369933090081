/*
 * Serializable set of one document's attributes and permissions, with download permission derived
 * from its mime type.
 */
package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DocumentOptions(
    val id: Long = 0,
    val name: String = "",
    val size: String = "",
    val mimeType: String = "",
    val url: String = "",
    val canDelete: Boolean = false,
    val isFolder: Boolean = false
) : Serializable {

    /**
     * Only mimeType is checked, so isFolder has no effect here.
     */
    val canDownload: Boolean
        get() = !(DocumentType.LINK.matches(mimeType) || DocumentType.FOLDER.matches(mimeType))
}
