/*
 * Writes participant-to-chat-thread link rows for the DAO's insertChats path, binding each link's
 * chatThreadId and userId to the two placeholders in that order. With OR REPLACE, a link that
 * clashes with an existing row on a unique key replaces that row instead of failing.
 */
package app.chat.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.entity.ParticipantChatThreadCrossRef;
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

public final class ParticipantChatThreadCrossRefInserter extends androidx.room.EntityInsertionAdapter {
    public ParticipantChatThreadCrossRefInserter(MessagesListDB database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `ParticipantChatThreadCrossRef` (`chatThreadId`,`userId`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        ParticipantChatThreadCrossRef value = (ParticipantChatThreadCrossRef) entity;
        if (value.getChatThreadId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getChatThreadId());
        }
        if (value.getUserId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getUserId());
        }
    }
}
