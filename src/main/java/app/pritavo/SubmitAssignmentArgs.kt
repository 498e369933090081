/*
 * Navigation arguments for the submit screen, rebuilt from the destination's Bundle by fromBundle.
 */
package app.pritavo

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubmitAssignmentArgs(
    val assignmentId: String
) : NavArgs {
    override fun toString(): String = "SubmitAssignmentFragmentArgs(assignmentId=$assignmentId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmitAssignmentArgs {
            bundle.classLoader = SubmitAssignmentArgs::class.java.classLoader
            when {
                bundle.containsKey("assignmentId") -> {
                    // A key that is present with a null value is rejected rather than treated as
                    // missing.
                    val result = bundle.getString("assignmentId")
                        ?: throw IllegalArgumentException("Argument \"assignmentId\" is marked as non-null but was passed a null value.")
                    return SubmitAssignmentArgs(
                        result
                    )
                }
            }
            // Reached only when the key is absent, since there is no default value to fall back
            // on.
            throw IllegalArgumentException("Required argument \"assignmentId\" is missing and does not have an android:defaultValue")
        }
    }
}
