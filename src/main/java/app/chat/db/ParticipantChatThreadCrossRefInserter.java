package app.chat.db;

import app.data.entity.ParticipantChatThreadCrossRef;
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

/**
 * Binds one junction row per call; the SQL column order below fixes the placeholder indexes used
 * in d.
 */
public final class ParticipantChatThreadCrossRefInserter extends k1.h_2 {
    public ParticipantChatThreadCrossRefInserter(MessagesListDB database) {
        super(database);
    }

    @Override
    public String b() {
        // OR REPLACE makes a repeated (chatThreadId, userId) pair overwrite rather than fail, so
        // re-inserting the same links is allowed.
        return "INSERT OR REPLACE INTO `ParticipantChatThreadCrossRef` (`chatThreadId`,`userId`) VALUES (?,?)";
    }

    @Override
    public void d(r1.f_2 statement, Object entity) {
        ParticipantChatThreadCrossRef value = (ParticipantChatThreadCrossRef) entity;
        // Null ids are bound as SQL NULL instead of skipped, so every placeholder is always bound.
        if (value.chatThreadId == null) {
            statement.j0(1);
        } else {
            statement.n(1, value.chatThreadId);
        }
        if (value.userId == null) {
            statement.j0(2);
        } else {
            statement.n(2, value.userId);
        }
    }
}
