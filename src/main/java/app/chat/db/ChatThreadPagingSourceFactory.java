package app.chat.db;

import app.data.entity.ParticipantByChatThread;

import k1.b0_2;
import k1.w_2;

/**
 * Builds a new paging source per request, all sharing one prepared statement.
 */
public final class ChatThreadPagingSourceFactory extends i1.g_2.a_2<Integer, ParticipantByChatThread> {
    public final ChatThreadDaoImpl dao;
    public final b0_2 statement;

    public ChatThreadPagingSourceFactory(ChatThreadDaoImpl dao, b0_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public i1.g_2 a() {
        w_2 database = this.dao.database;
        // These tables are the ones whose changes should invalidate the source, including the two
        // read only by the participant lookup.
        String[] inputTables = {"ParticipantChatThreadCrossRef", "ParticipantEntity", "chats"};
        b0_2 statement = this.statement;
        return new ChatThreadPagingSource(this, database, statement, inputTables);
    }
}
