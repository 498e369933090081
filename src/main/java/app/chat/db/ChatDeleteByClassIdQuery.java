/*
 * Supplies Room's shared, reusable statement that deletes every chats row whose class_id equals
 * the single bound argument.
 */
package app.chat.db;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import androidx.room.SharedSQLiteStatement;

public final class ChatDeleteByClassIdQuery extends SharedSQLiteStatement {
    public ChatDeleteByClassIdQuery(MessagesListDB database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM chats WHERE class_id = ?";
    }
}
