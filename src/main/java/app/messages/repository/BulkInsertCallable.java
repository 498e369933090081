/*
 * Callable that inserts a list of messages through the DAO's insert adapter inside one database
 * transaction, so the batch is committed together or not at all.
 */
package app.messages.repository;

import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.entity.MessageEntity;

public final class BulkInsertCallable implements Callable {
    public final MessagesListDaoImpl db;

    public final List<MessageEntity> entities;

    public BulkInsertCallable(final MessagesListDaoImpl db, final ArrayList<MessageEntity> entities) {
        this.db = db;
        this.entities = entities;
    }

    @Override
    public Object call() {
        db.database.beginTransaction();
        try {
            db.messageInsertAdapter.insert(entities);
            // This is reached only if insert did not throw; otherwise endTransaction rolls the
            // whole batch back.
            db.database.setTransactionSuccessful();
            // Returns the shared Unit.INSTANCE value instead of any insert result.
            return Unit.INSTANCE;
        } finally {
            // Runs on both success and failure, so the transaction begun above is always closed.
            db.database.endTransaction();
        }
    }
}
