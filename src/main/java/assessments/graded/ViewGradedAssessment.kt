/*
 * Describes navigation to the R.id.viewGradedAssessment destination, packing five strings into a
 * Bundle under the keys that GradedAssessmentFragmentArgs.fromBundle reads back.
 */
package assessments.graded

import android.os.Bundle
import com.branelor.sciotovalleyoh.R
import androidx.navigation.NavDirections

data class ViewGradedAssessment(
    val assessmentId: String,
    val title: String,
    val points: String,
    val maxPoints: String,
    val questionCount: String
) :
    NavDirections {
    override val actionId: Int = R.id.viewGradedAssessment

    override val arguments: Bundle
        get() {
        // Each read of arguments builds a new Bundle from the current property values.
        val result = Bundle()
        result.putString("assessmentId", this.assessmentId)
        result.putString("title", this.title)
        result.putString("points", this.points)
        result.putString("maxPoints", this.maxPoints)
        result.putString("questionCount", this.questionCount)
        return result
    }
}
