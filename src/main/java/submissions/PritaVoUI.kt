/*
 * Pairs a history entry's id, event type and creation time with its message.
 */
package submissions

import app.submissions.model.HistoryType

data class PritaVoUI(
        val id: String = "",
        val historyType: HistoryType = HistoryType.HISTORY_EVENT_UNSPECIFIED,
        val message: MessagePritaVoUI = MessagePritaVoUI(),
        val createdAt: String = ""
)
