/*
 * Outcome of a directory load: a loaded Directory, or a plain Failure.
 */
package app.data

import app.files.Directory

sealed class DirectoryResult {
    data class Success(val directory: Directory) : DirectoryResult()
    object Failure : DirectoryResult()
}
