package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A row of the documents list, file or folder: its id and name and the flags the list rows read
 * (a child of the open folder, the parent entry at the top, the root directory).
 */
@Keep
open class Document(
    var id: Long = 0,
    var name: String? = null,
    var childFile: Boolean = false,
    var parentFolder: Boolean = false,
    var rootDirectory: Boolean = false,
) : Serializable
