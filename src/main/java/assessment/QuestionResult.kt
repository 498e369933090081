/*
 * Pairs a question with its given answer, the picked choices, points, feedback, reviewer and an
 * auto-grading flag.
 */
package assessment

data class QuestionResult(
    val question: Question,
    val answerText: String,
    val selectedChoices: List<QuestionChoice>,
    val pointsGiven: String,
    val feedback: String,
    val reviewer: Teacher,
    val autoGraded: Boolean
)
