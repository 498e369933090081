/*
 * Navigation directions to the submit-assessment action, which pack the id and title into a new
 * Bundle on every read, under the keys SubmitAssessmentArgs.fromBundle expects.
 */
package assessments.submit.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sciotovalleyoh.R

data class SubmitAssessmentAction(
    private val assessmentId: String,
    private val assessmentTitle: String
) : NavDirections {
    override val actionId: Int = R.id.submitAssessment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("assessmentId", this.assessmentId)
            result.putString("assessmentTitle", this.assessmentTitle)
            return result
        }
}
