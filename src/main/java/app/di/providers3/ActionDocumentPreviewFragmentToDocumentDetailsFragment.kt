/*
 * Describes the navigation action from the document preview to the document details screen,
 * handing over the document id as a string under the "documentId" bundle key.
 */
package app.di.providers3

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sciotovalleyoh.R

data class ActionDocumentPreviewFragmentToDocumentDetailsFragment(
        val documentId: String
) : NavDirections {
    override val actionId = R.id.action_documentPreviewFragment_to_documentDetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
                result.putString("documentId", this.documentId)
            return result
        }
}
