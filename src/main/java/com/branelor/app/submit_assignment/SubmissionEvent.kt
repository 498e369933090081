package com.branelor.app.submit_assignment

import androidx.annotation.StringRes
import com.branelor.sciotovalleyoh.R

/**
 * Why a submission did not go out, with the message the assignment screens show for it.
 */
enum class SubmissionEvent(@StringRes val text: Int) {
    IS_EDITING(R.string.is_editing_flag_message),
    UNABLE_TO_SUBMIT(R.string.unable_to_submit),
    NOTHING_TO_SUBMIT(R.string.nothing_to_submit)
}
