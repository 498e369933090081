/*
 * Navigation directions to R.id.viewAssignment that carry one assignmentId string, with equality
 * and hashing based only on that ID.
 */
package app.pritavo

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sciotovalleyoh.R

class ViewAssignmentAction(val assignmentId: String) : NavDirections {

    override val actionId: Int = R.id.viewAssignment

    override val arguments: Bundle
        get() {
            // A new Bundle is built on each read, using the "assignmentId" key that
            // ViewAssignmentFragmentArgs.fromBundle requires.
            val bundle = Bundle()
            bundle.putString("assignmentId", assignmentId)
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewAssignmentAction) return false
        if (assignmentId != other.assignmentId) return false
        return true
    }

    override fun hashCode(): Int {
        return assignmentId.hashCode()
    }

    override fun toString(): String {
        return "ViewAssignment(assignmentId=$assignmentId)"
    }
}
