/*
 * Wraps a single-chat insert so insertChat can hand it to Room's coroutine executor. call() writes
 * through the DAO's shared chat inserter, and if the insert throws, setTransactionSuccessful is
 * skipped and endTransaction rolls the write back.
 */
package app.chat.db;

import kotlin.Unit;
import app.chat.model.ChatEntity;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

/**
 * Inserts one chat thread in its own transaction and yields Unit.INSTANCE as the result.
 */
public final class InsertChatThreadCallable implements Callable {
    public final ChatThreadDaoImpl dao;
    public final ChatEntity chatThread;

    public InsertChatThreadCallable(ChatThreadDaoImpl dao, ChatEntity chatThread) {
        this.dao = dao;
        this.chatThread = chatThread;
    }

    @Override
    public Object call() {
        ChatThreadDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.chatThreadInserter.insert(chatThread);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
