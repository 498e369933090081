package assessment

/**
 * The graded screens name the results of one assessment AssessmentResults; the class is Results.
 */
typealias AssessmentResults = Results
