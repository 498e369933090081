/*
 * Bundles a submission with its answers; by default it holds an unspecified status and no answers.
 */
package assessment

data class SubmissionContainer(
    val submission: Submission = Submission(),
    val answers: List<SubmissionAnswer> = listOf()
)
