package assessments.graded

import android.os.Bundle
import com.branelor.sciotovalleyoh.R
import f1.y_2

data class ViewGradedAssessment(
    val assessmentId: String,
    val title: String,
    val points: String,
    val maxPoints: String,
    val questionCount: String
) :
    y_2 {
    /**
     * This is the navigation destination id that the arguments are delivered to.
     */
    override fun a(): Int = R.id.viewGradedAssessment

    /**
     * These keys must match the ones GradedAssessmentFragmentArgs.fromBundle reads, because a
     * missing key makes that read throw.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("assessmentId", this.assessmentId)
        result.putString("title", this.title)
        result.putString("points", this.points)
        result.putString("maxPoints", this.maxPoints)
        result.putString("questionCount", this.questionCount)
        return result
    }
}
