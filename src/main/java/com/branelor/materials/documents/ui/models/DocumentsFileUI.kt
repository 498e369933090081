/*
 * Immutable metadata for one file entry, including its owner, built on DocumentUI's id and role
 * flags.
 */
package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep
import documents.OwnerUI

@Keep
data class DocumentsFileUI(
    val url: String = "",
    val fileName: String = "",
    val fileSize: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val fileExtension: String = "",
    val name: String = "",
    val mimeType: String = "",
    val mimeGroup: String = "",
    val owner: OwnerUI = OwnerUI(),
    val groups: String = ""
) : DocumentUI() {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it, as they ignore the
     * inherited fields.
     */
    var icon = 0
}
