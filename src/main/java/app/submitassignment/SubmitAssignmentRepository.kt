/*
 * Bundles the submission API and mapper used by the submit-assignment classes.
 */
package app.submitassignment

import app.submissions.SubmissionApi
import domain.SubmissionMapper

class SubmitAssignmentRepository(
    val api: SubmissionApi,
    val mapper: SubmissionMapper
) {

}
