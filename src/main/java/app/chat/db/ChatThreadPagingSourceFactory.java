/*
 * Creates a fresh ChatThreadPagingSource on each create call. All of them share the DAO and the
 * single query already bound by loadSummary, and changes to the three listed tables invalidate
 * them.
 */
package app.chat.db;

import app.data.entity.ParticipantByChatThread;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

public final class ChatThreadPagingSourceFactory extends androidx.paging.DataSource.Factory<Integer, ParticipantByChatThread> {
    public final ChatThreadDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ChatThreadPagingSourceFactory(ChatThreadDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public androidx.paging.DataSource create() {
        RoomDatabase database = this.dao.database;
        String[] inputTables = {"ParticipantChatThreadCrossRef", "ParticipantEntity", "chats"};
        RoomSQLiteQuery statement = this.statement;
        return new ChatThreadPagingSource(this, database, statement, inputTables);
    }
}
