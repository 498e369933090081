package app.chat.db;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import androidx.room.SharedSQLiteStatement;

/**
 * Statement text for markRead: clears the unread flag and count of every chat of one class.
 */
public final class ChatMarkReadByClassIdQuery extends SharedSQLiteStatement {
    public ChatMarkReadByClassIdQuery(MessagesListDB database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE chats SET unread_messages = 0, unread_messages_count = 0 WHERE class_id = ?";
    }
}
