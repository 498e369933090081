package assessments.graded

/**
 * The classwork and stream rows name the graded-view navigation ViewGradedAssessmentAction; the
 * directions class is ViewGradedAssessment.
 */
typealias ViewGradedAssessmentAction = ViewGradedAssessment
