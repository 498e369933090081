/*
 * Rebuilds the history screen's arguments from a navigation Bundle, checking each one and throwing
 * if it is missing or null. The keys and types must match those written by
 * ViewPritaVoAction.arguments.
 */
package app.pritavo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.app.submit_assignment.SubmissionUI
import java.io.Serializable

data class PritaVoFragmentArgs(
    val submission: SubmissionUI,
    val assignmentDueDate: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PritaVoFragmentArgs {
            // Set first so the submission can be read back from the bundle as an app class.
            bundle.classLoader = PritaVoFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("submission")) {
                throw IllegalArgumentException("Required argument \"submission\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java) && !Serializable::class.java.isAssignableFrom(
                    SubmissionUI::class.java
                )
            ) {
                throw UnsupportedOperationException(SubmissionUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A key that is present with a null value passes containsKey and is rejected by
                // the null check instead. A value of another type makes the cast throw
                // ClassCastException.
                val submission = bundle["submission"] as SubmissionUI?
                if (submission == null) {
                    throw IllegalArgumentException("Argument \"submission\" is marked as non-null but was passed a null value.")
                } else if (!bundle.containsKey("assignmentDueDate")) {
                    throw IllegalArgumentException("Required argument \"assignmentDueDate\" is missing and does not have an android:defaultValue")
                } else {
                    // getString returns null when the stored value is not a String, so a wrong
                    // type also ends in the null check.
                    val assignmentDueDate = bundle.getString("assignmentDueDate")
                    if (assignmentDueDate == null) {
                        throw IllegalArgumentException("Argument \"assignmentDueDate\" is marked as non-null but was passed a null value.")
                    } else {
                        return PritaVoFragmentArgs(submission, assignmentDueDate)
                    }
                }
            }
        }
    }
}
