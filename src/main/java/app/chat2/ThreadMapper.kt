package app.chat2

import app.chat.ParticipantUI
import com.branelor.rooms.message_thread.ui.models.ThreadUI

object ThreadMapper {
    fun toThreadUi(item: ChatUI): ThreadUI = ThreadUI(
        id = item.id,
        participants = item.participants.map {
            // Copies each participant field by field into a new instance.
            ParticipantUI(
                id = it.id,
                firstName = it.firstName,
                lastName = it.lastName,
                avatar = it.avatar,
                role = it.role
            )
        },
        wards = item.wards.joinToString()
    )
}
