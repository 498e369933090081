/*
 * Describes the navigation from the documents screen to the document details screen, passing a
 * single document id.
 */
package app.di.providers3

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sciotovalleyoh.R

data class DocumentDetailsNavAction(
    val documentId: String,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_documentsFragment_to_documentDetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The destination receives the id under the "documentId" key.
            result.putString("documentId", this.documentId)
            return result
        }

    override fun toString(): String =
        "ActionDocumentsFragmentToDocumentDetailsFragment(documentId=" + documentId + ")"
}
