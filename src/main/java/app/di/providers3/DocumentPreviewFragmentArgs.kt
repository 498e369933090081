/*
 * Rebuilds the preview screen's arguments from a Bundle. The "document" entry is required and must
 * be non-null; a missing key, a null value, or an options type that is neither Parcelable nor
 * Serializable throws instead of returning.
 */
package app.di.providers3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentOptions
import java.io.Serializable

data class DocumentPreviewFragmentArgs(
        val document: DocumentOptions
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentPreviewFragmentArgs {
            // The class loader must be set before reading, or the bundle could not unmarshal the
            // app's own Parcelable or Serializable classes.
            bundle.classLoader = DocumentPreviewFragmentArgs::class.java.classLoader
            val __document : DocumentOptions?
            if (bundle.containsKey("document")) {
                // This check depends only on the DocumentOptions class, so for a given build it
                // either always passes or always throws.
                if (Parcelable::class.java.isAssignableFrom(DocumentOptions::class.java) ||
                        Serializable::class.java.isAssignableFrom(DocumentOptions::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    __document = bundle.get("document") as DocumentOptions?
                } else {
                    throw UnsupportedOperationException(DocumentOptions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__document == null) {
                    throw IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue")
            }
            return DocumentPreviewFragmentArgs(__document)
        }
    }
}
