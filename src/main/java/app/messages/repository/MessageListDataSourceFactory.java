package app.messages.repository;

import app.data.entity.MessageAndParticipant;

import k1.b0_2;
import k1.w_2;

/**
 * Builds MessageListDataSource instances for paging; every instance shares this factory's dao and
 * query.
 */
public final class MessageListDataSourceFactory extends i1.g_2.a_2<Integer, MessageAndParticipant> {
    public final MessagesListDaoImpl dao;
    public final b0_2 database;

    public MessageListDataSourceFactory(MessagesListDaoImpl dao, b0_2 statement) {
        super();
        this.dao = dao;
        this.database = statement;
    }

    @Override
    public final i1.g_2 a() {
        w_2 database = this.dao.database;
        // These three tables are the ones the data source is tied to; a change to any of them
        // concerns the page.
        return new MessageListDataSource(this, database, this.database, new String[]{"ParticipantEntity", "ReadReceiptEntity", "MessageEntity"});
    }
}
