/*
 * Rebuilds the document details screen's navigation arguments from a Bundle and requires a
 * non-null documentId string, throwing IllegalArgumentException otherwise.
 */
package app.di.providers3

import android.os.Bundle
import androidx.navigation.NavArgs

data class DocumentDetailsFragmentArgs(

    val documentId: String

) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentDetailsFragmentArgs {
            // The class loader is set before any read so that the bundle's contents unpack with
            // this class's loader.
            bundle.classLoader = DocumentDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("documentId")) {
                throw IllegalArgumentException("Required argument \"documentId\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but maps to null fails with its own message.
            return DocumentDetailsFragmentArgs(bundle.getString("documentId")
                ?: throw IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value."))
        }
    }
}
