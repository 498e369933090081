package app.chat.thread

import app.chat.dto.ReportMessageRequest
import app.common.UiState
import app.network4.getResource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports one message: the reason text the user typed and the code of the reason picked; the
 * request carries no additional info.
 */
suspend fun FlowCollector<UiState<Any>>.flagMessageMercury(
    repository: MessagesThreadRepository,
    messageId: String,
    reason: String,
    reportType: String
) {
    val requestBody = ReportMessageRequest(
        messageId = messageId,
        reason = reason,
        reasonType = reportType,
        additionalInfo = ""
    )

    // getResource wraps the call's outcome, so exactly one state is emitted per invocation.
    emit(getResource {
        repository.api.flagMessage(
            messageId,
            body = requestBody
        )
    }
    )
}
