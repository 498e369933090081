package submissions

import assignments.HistoryEventType

/**
 * Defaults describe an empty entry: blank id and timestamp, unspecified event type.
 */
data class PritaVoUI(
        val id: String = "",
        val historyType: HistoryEventType = HistoryEventType.HISTORY_EVENT_UNSPECIFIED,
        val message: MessagePritaVoUI = MessagePritaVoUI(),
        val createdAt: String = ""
)
