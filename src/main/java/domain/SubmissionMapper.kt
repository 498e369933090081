package domain

/**
 * The submission mapper that SubmitAssignmentRepository hands to the submit and history flows.
 */
typealias SubmissionMapper = app.pritavo.SubmissionDataMapper
