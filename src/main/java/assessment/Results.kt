/*
 * Groups question results under one assessment id; with no arguments, both fields are empty.
 */
package assessment

data class Results(val assessmentId: String = "", val questionResults: List<QuestionResult> = listOf())
