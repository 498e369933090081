/*
 * Packs the history screen's submission and due date into a navigation Bundle for the viewPritaVo
 * action.
 */
package app.pritavo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.app.submit_assignment.SubmissionUI
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

/**
 * Navigation to the history screen. The bundle keys here must match the ones read by
 * PritaVoFragmentArgs.fromBundle.
 */
data class ViewPritaVoAction(
    val submission: SubmissionUI,
    val assignmentDueDate: String
) : NavDirections {
    override val actionId: Int = R.id.viewPritaVo

    /**
     * Builds a new Bundle each time it is read.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable. A type that is neither throws
            // UnsupportedOperationException when arguments is read, not when the action is
            // created.
            if (Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
                result.putParcelable("submission", this.submission as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
                result.putSerializable("submission", this.submission as Serializable)
            } else {
                throw UnsupportedOperationException(SubmissionUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Written as a String, the type that fromBundle reads back with getString.
            result.putString("assignmentDueDate", this.assignmentDueDate)
            return result
        }
}
