/*
 * One stored answer to a question: free text, chosen choice ids, points given and feedback.
 */
package assessment

data class SubmissionAnswer(
    val id: String,
    val questionId: String,
    val answerText: String,
    val pointsGiven: String,
    val feedback: String,
    val choiceIds: List<String>
) {
    // hashCode and toString list the properties in a different order than the constructor
    override fun hashCode(): Int {
        // All six constructor properties are folded in with a multiplier of 31, so answers that
        // are equal under the generated equals keep equal hashes.
        var result = id.hashCode()
        result = 31 * result + questionId.hashCode()
        result = 31 * result + answerText.hashCode()
        result = 31 * result + choiceIds.hashCode()
        result = 31 * result + pointsGiven.hashCode()
        result = 31 * result + feedback.hashCode()
        return result
    }

    override fun toString(): String =
        "SubmissionAnswer(id=$id, questionId=$questionId, answerText=$answerText, choiceIds=$choiceIds, " +
            "pointsGiven=$pointsGiven, feedback=$feedback)"
}
