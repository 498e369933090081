/*
 * Stores a batch of participant-to-thread links for insertChats through the DAO's crossRefInserter
 * inside one transaction. Either every link in the list is written or, if the insert throws, none
 * is; success yields Unit.INSTANCE.
 */
package app.chat.db;

import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public final class InsertCrossRefsCallable implements Callable {
    public final ChatThreadDaoImpl dao;
    public final List crossRefs;

    public InsertCrossRefsCallable(ChatThreadDaoImpl dao, ArrayList crossRefs) {
        this.dao = dao;
        this.crossRefs = crossRefs;
    }

    @Override
    public Object call() {
        ChatThreadDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.crossRefInserter.insert(this.crossRefs);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
