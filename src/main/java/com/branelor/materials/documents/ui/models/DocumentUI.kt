/*
 * Serializable base carrying an id and flags that mark an entry's role in a listing.
 */
package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
abstract class DocumentUI(
    var id: Long = 0,
    var childFile: Boolean = false,
    var parentFolder: Boolean = false,
    var rootDirectory: Boolean = false,
) : Serializable
