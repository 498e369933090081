/*
 * Creates a fresh MessageListDataSource on each create call, sharing this factory's DAO and query.
 */
package app.messages.repository;

import app.data.entity.MessageAndParticipant;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

public final class MessageListDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, MessageAndParticipant> {
    public final MessagesListDaoImpl dao;
    public final RoomSQLiteQuery database;

    public MessageListDataSourceFactory(MessagesListDaoImpl dao, RoomSQLiteQuery statement) {
        super();
        this.dao = dao;
        this.database = statement;
    }

    @Override
    public final androidx.paging.DataSource create() {
        RoomDatabase database = this.dao.database;
        // The new source observes these three tables for changes, and each new source reuses the
        // same query object.
        return new MessageListDataSource(this, database, this.database, new String[]{"ParticipantEntity", "ReadReceiptEntity", "MessageEntity"});
    }
}
