/*
 * Writes a batch of chats and a batch of participants for replaceChats in one transaction. call()
 * inserts the chats first, then the participants, and marks success only after both. A failure in
 * either leaves endTransaction to roll back both; otherwise it returns Unit.INSTANCE.
 */
package app.chat.db;

import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public final class InsertChatThreadWithParticipantsCallable implements Callable {
    public final ChatThreadDaoImpl dao;
    public final List chatThreads;
    public final List participants;

    public InsertChatThreadWithParticipantsCallable(ChatThreadDaoImpl dao, ArrayList chatThreads, ArrayList participants) {
        this.dao = dao;
        this.chatThreads = chatThreads;
        this.participants = participants;
    }

    @Override
    public Object call() {
        ChatThreadDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.chatThreadInserter.insert(this.chatThreads);
            dao.participantInserter.insert(this.participants);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
