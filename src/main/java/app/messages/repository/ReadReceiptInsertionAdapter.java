/*
 * Room insertion adapter for read receipts. OR REPLACE means a row that conflicts on a unique key
 * is deleted and the new one inserted, so the latest receipt written wins.
 */
package app.messages.repository;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import app.data.entity.ReadReceiptEntity;

public final class ReadReceiptInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    public ReadReceiptInsertionAdapter(final MessagesListDB __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `ReadReceiptEntity` (`thread_id`,`message_id`,`user_id`,`read_at_timestamp`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement,
            final Object o) {
        // The thread, message and user id strings are each bound as NULL when absent.
        final ReadReceiptEntity entity = (ReadReceiptEntity) o;
        if (entity.getThreadId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getThreadId());
        }
        if (entity.getMessageId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getMessageId());
        }
        if (entity.getUserId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getUserId());
        }
        // The timestamp has no null check and is bound as a long in position 4.
        statement.bindLong(4, entity.getReadAtTimestamp());
    }
}
