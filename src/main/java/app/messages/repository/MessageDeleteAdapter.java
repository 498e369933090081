/*
 * Room deletion adapter that removes MessageEntity rows by matching the id column.
 */
package app.messages.repository;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import app.data.entity.MessageEntity;

public final class MessageDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public MessageDeleteAdapter(final MessagesListDB __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `MessageEntity` WHERE `id` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        final MessageEntity entity = (MessageEntity) o;
        // Placeholder 1 is the only one. Room binds it once for each entity it is asked to delete,
        // using that entity's id as a long.
        statement.bindLong(1, entity.getId());
    }
}
