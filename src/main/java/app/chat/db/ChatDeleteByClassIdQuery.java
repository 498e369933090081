package app.chat.db;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import k1.f0_2;

/**
 * Statement text for deleteChat, which binds the class id and runs it inside a transaction.
 */
public final class ChatDeleteByClassIdQuery extends f0_2 {
    public ChatDeleteByClassIdQuery(MessagesListDB database) {
        super(database);
    }

    @Override
    public String b() {
        return "DELETE FROM chats WHERE class_id = ?";
    }
}
