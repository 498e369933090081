/*
 * Result of a directory search: either a found directory or nothing.
 */
package app.data

import app.files.Directory

sealed class DirectorySearchResult {
    data class Success(val directory: Directory) : DirectorySearchResult()

    object Empty : DirectorySearchResult()
}
