/*
 * Three grading outcomes, declared from INCORRECT through PARTIAL_CREDIT to CORRECT.
 */
package app.assessment.result

enum class ResultType {
    INCORRECT,
    PARTIAL_CREDIT,
    CORRECT
}
