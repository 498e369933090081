/*
 * Holds the assignmentId passed to the assignment screen and reads it back from a navigation
 * Bundle. fromBundle rejects a missing key and a null value with separate IllegalArgumentException
 * messages. Equality and hashing use only the ID.
 */
package app.pritavo

import android.os.Bundle
import androidx.navigation.NavArgs

class ViewAssignmentFragmentArgs(val assignmentId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewAssignmentFragmentArgs {
            // This class's loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(ViewAssignmentFragmentArgs::class.java.classLoader)
            val assignmentId = if (bundle.containsKey("assignmentId")) {
                bundle.getString("assignmentId")
                    ?: throw IllegalArgumentException("Argument \"assignmentId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"assignmentId\" is missing and does not have an android:defaultValue")
            }
            return ViewAssignmentFragmentArgs(assignmentId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewAssignmentFragmentArgs) return false
        if (assignmentId != other.assignmentId) return false
        return true
    }

    override fun hashCode(): Int {
        return assignmentId.hashCode()
    }

    override fun toString(): String {
        return "ViewAssignmentFragmentArgs(assignmentId=$assignmentId)"
    }
}
