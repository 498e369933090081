/*
 * Holds the metadata of one document or folder, with a default for every field so an empty
 * instance can be built; being Serializable lets it be stored in a Bundle.
 */
package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DocumentDetail(
    val id: Long = 0,
    val name: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val downloadUrl: String = "",
    val mimeType: String = "",
    val size: String = "",
    val owner: Owner = Owner(),
    val groups: String = "",
    val childrenCount: Int = 0,
    val isFolder: Boolean = false
) : Serializable
