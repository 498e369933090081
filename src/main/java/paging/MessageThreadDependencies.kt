package paging

import chatthread.MessagesThreadRepository
import app.messagethread.MessageMapper

/**
 * Groups the repository and mapper so both can be passed as one value.
 */
class MessageThreadDependencies(
    val repository: MessagesThreadRepository,
    val mapper: MessageMapper
)
