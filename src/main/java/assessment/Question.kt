/*
 * Models one assessment question: its type, texts, position and points (both held as strings), the
 * choices it offers, and whether an answer is required.
 */
package assessment

data class Question(
    val type: QuestionType,
    val id: String,
    val title: String,
    val description: String,
    val position: String,
    val points: String,
    val choices: List<QuestionChoice>,
    val requiredAnswer: Boolean
) {
    // hashCode and toString list the properties in a different order than the constructor
    override fun hashCode(): Int {
        // Every constructor property is folded in, with each step multiplying by 31, so questions
        // that are equal under the generated equals still get equal hashes.
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + points.hashCode()
        // true adds 1 and false adds 0.
        result = 31 * result + (if (requiredAnswer) 1 else 0)
        result = 31 * result + choices.hashCode()
        return result
    }

    override fun toString(): String =
        "Question(id=$id, type=$type, title=$title, description=$description, position=$position, " +
            "points=$points, requiredAnswer=$requiredAnswer, choices=$choices)"
}
