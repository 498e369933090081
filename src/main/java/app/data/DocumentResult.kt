/*
 * Outcome of a single document load: a Document, or Failure.
 */
package app.data

import app.files.Document as Document2

sealed class DocumentResult {
    data class Success(val document: Document2) : DocumentResult()
    object Failure : DocumentResult()
}
