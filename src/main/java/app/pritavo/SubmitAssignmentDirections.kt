/*
 * Navigation action to the submit destination, carrying the assignment id under the same Bundle
 * key that SubmitAssignmentArgs.fromBundle reads.
 */
package app.pritavo

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sciotovalleyoh.R

data class SubmitAssignmentDirections(
    val assignmentId: String
) : NavDirections {
    override val actionId: Int = R.id.submitAssignment

    override val arguments: Bundle
        get() {
            // A fresh Bundle is built on each read.
            val result = Bundle()
            result.putString("assignmentId", this.assignmentId)
            return result
        }

    override fun toString(): String = "SubmitAssignment(assignmentId=$assignmentId)"
}
