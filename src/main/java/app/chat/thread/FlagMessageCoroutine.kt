package app.chat.thread

import app.chat.dto.ReportMessageRequest
import app.network4.Resource
import app.network4.getResource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports one message; the message id fills both content and deliveryId in the request.
 */
suspend fun FlowCollector<Resource<Any>>.flagMessageMercury(
    repository: MessagesThreadRepository,
    threadId: String,
    messageId: String,
    reportType: String
) {
    val requestBody = ReportMessageRequest(
        chatThreadId = threadId,
        content = messageId,
        deliveryId = messageId,
        reportType = reportType
    )

    // getResource wraps the call's outcome, so exactly one Resource is emitted per invocation.
    emit(getResource {
        repository.api.flagMessage(
            threadId,
            requestBody = requestBody
        )
    }
    )
}
