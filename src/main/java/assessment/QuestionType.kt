/*
 * The four answer forms a question can take: short text, long text, single choice or multiple
 * choice.
 */
package assessment

enum class QuestionType {
    QUESTION_TYPE_SHORT_ANSWER,
    QUESTION_TYPE_LONG_ANSWER,
    QUESTION_TYPE_SINGLE_CHOICE,
    QUESTION_TYPE_MULTIPLE_CHOICE
}
