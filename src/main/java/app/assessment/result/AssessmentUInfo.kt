/*
 * Holds an assessment's summary fields, with points and counts kept as strings.
 */
package app.assessment.result

data class AssessmentUInfo(
    val title: String,
    val points: String,
    val maxPoints: String,
    val questionCount: String
)
