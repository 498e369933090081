/*
 * Describes a downloadable file and passes its fileName to Document as the name.
 */
package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep

@Keep
data class DocumentFile(
    val url: String = "",
    val fileName: String = "",
    val fileSize: String = "",
    val fileExtension: String = ""
) : Document(
    name = fileName
)
