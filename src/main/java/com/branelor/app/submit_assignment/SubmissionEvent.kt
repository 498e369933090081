package com.branelor.app.submit_assignment

/**
 * Why a submission did not go out; the assignment screens show one message for each.
 */
enum class SubmissionEvent {
    IS_EDITING,
    UNABLE_TO_SUBMIT,
    NOTHING_TO_SUBMIT
}
