package app.messages.repository;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import app.data.entity.MessageEntity;

/**
 * Deletes a single message row by its local id rather than by backendId.
 */
public final class MessageDeleteAdapter extends k1.h_2 {
    public MessageDeleteAdapter(final MessagesListDB __db) {
        super(__db);
    }

    @Override
    public final String b() {
        return "DELETE FROM `MessageEntity` WHERE `id` = ?";
    }

    @Override
    public final void d(final r1.f_2 statement, final Object o) {
        final MessageEntity entity = (MessageEntity) o;
        // Only localId is bound; the other entity fields play no part in the delete.
        statement.E(1, entity.localId);
    }
}
