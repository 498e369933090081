package app.messages.repository;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import k1.f0_2;

/**
 * Removes only the messages of one thread whose status is the text '3'; other statuses are kept.
 */
public final class MessageDeleteByThreadQuery extends f0_2 {
    public MessageDeleteByThreadQuery(final MessagesListDB __db) {
        super(__db);
    }

    @Override
    public final String b() {
        return "DELETE FROM MessageEntity WHERE chat_thread_id == ? and status == '3'";
    }
}
