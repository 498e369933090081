/*
 * Models one graded question's result in two shapes, choice-based and text-based, which share the
 * id, type and point fields declared on the sealed parent. Choice results carry lists of correct
 * and selected choices, while text results carry the answer text instead.
 */
package app.assessment.result

import assessment.QuestionType

sealed class QuestionResultUI {

    abstract val questionId: String
    abstract val type: QuestionType
    /**
     * Points are Ints here, unlike the string point fields in AssessmentUInfo.
     */
    abstract val pointsGiven: Int
    abstract val maxPoints: Int

    data class ChoiceQuestionResultUI(
        override val questionId: String,
        override val type: QuestionType,
        override val pointsGiven: Int,
        override val maxPoints: Int,
        val title: String,
        val description: String,
        val reviewer: TeacherUI,
        val feedback: String,
        val autoGraded: Boolean,
        val resultType: ResultType,
        val correctChoices: List<QuestionChoiceUI>,
        val selectedChoices: List<QuestionChoiceUI>
    ) : QuestionResultUI()

    data class TextQuestionResultUI(
        override val questionId: String,
        override val type: QuestionType,
        override val pointsGiven: Int,
        override val maxPoints: Int,
        val title: String,
        val description: String,
        val reviewer: TeacherUI,
        val feedback: String,
        val autoGraded: Boolean,
        val resultType: ResultType,
        val answerText: String
    ) : QuestionResultUI()
}
