/*
 * Shared Room statement that sets the flagged column on messages with a given backend id.
 * Placeholder 1 takes the new flag value and placeholder 2 takes the backendId.
 */
package app.messages.repository;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import androidx.room.SharedSQLiteStatement;

public final class MessageFlagUpdateQuery extends SharedSQLiteStatement {
    public MessageFlagUpdateQuery(final MessagesListDB __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE MessageEntity SET flagged = ? WHERE backendId == ? ";
    }
}
