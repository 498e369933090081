/*
 * Describes the navigation action from a thread to the assignment-submission graph. It passes the
 * assignment id as a string argument, and equality and hashing use only that id.
 */
package app.messagethread

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sciotovalleyoh.R

class ActionThreadToSubmitAssignment(
  val assignmentId: String
) : NavDirections {
  override val actionId: Int = R.id.action_threadFragment_to_submit_assignment_nav_graph

  /**
   * Each read builds a fresh Bundle with the single "assignmentId" entry.
   */
  override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("assignmentId", this.assignmentId)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionThreadToSubmitAssignment) return false
    if (this.assignmentId != other.assignmentId) return false
    return true
  }

  override fun hashCode(): Int = assignmentId.hashCode()

  override fun toString(): String = "ActionThreadFragmentToSubmitAssignmentNavGraph(assignmentId=${this.assignmentId})"
}
