/*
 * Describes navigation from the documents screen to the preview screen, passing the chosen
 * document options in the arguments bundle. The bundle getter chooses how to store the options by
 * checking at runtime which interface their type implements.
 */
package app.di.providers3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

data class DocumentPreviewNavAction(
    val document: DocumentOptions,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_documentsFragment_to_documentPreviewFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried first, so a type that implements both is stored as Parcelable.
            // If it implements neither, reading the arguments throws.
            if (Parcelable::class.java.isAssignableFrom(DocumentOptions::class.java)) {
                result.putParcelable("document", this.document as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocumentOptions::class.java)) {
                result.putSerializable("document", this.document as Serializable)
            } else {
                throw UnsupportedOperationException(DocumentOptions::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    override fun toString(): String =
        "ActionDocumentsFragmentToDocumentPreviewFragment(document=" + document + ")"
}
