/*
 * Shared Room statement that deletes the messages of one chat thread whose status is '3'. Callers
 * bind the thread id to the single placeholder before running it.
 */
package app.messages.repository;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import androidx.room.SharedSQLiteStatement;

public final class MessageDeleteByThreadQuery extends SharedSQLiteStatement {
    public MessageDeleteByThreadQuery(final MessagesListDB __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // SharedSQLiteStatement compiles this once and hands the same statement out again whenever
        // it is not in use.
        return "DELETE FROM MessageEntity WHERE chat_thread_id == ? and status == '3'";
    }
}
