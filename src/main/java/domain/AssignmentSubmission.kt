package domain

/** The submission the submit flow sends: the request the submit screen builds. */
typealias AssignmentSubmission = submissiondata.AssignmentSubmissionRequest
