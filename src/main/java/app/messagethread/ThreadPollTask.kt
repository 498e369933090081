package app.messagethread

import app.util.AppUtils
import java.util.TimerTask

/**
 *  Posts to [MessagesThreadViewModel.isSending] whether [MessagesThreadViewModel.isResending] is set
 *  and the poll interval lies within 5..5000 ms.
 */
class ThreadPollTask(val viewModel: MessagesThreadViewModel, val pollIntervalMs: Int) : TimerTask() {
    /**
     * Posts false whenever the interval is outside 5..5000 ms, even while resending; a null resend
     * flag also counts as false.
     */
    override fun run() {
        viewModel.isSending.postValue(
            AppUtils.booleanValueOrFalse(viewModel.isResending.value) &&
                    pollIntervalMs in 5..5000
        )
    }
}
