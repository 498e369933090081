/*
 * Callable that inserts one message in its own transaction and returns the row id reported by the
 * DAO's insert adapter.
 */
package app.messages.repository;

import java.util.concurrent.Callable;

import app.data.entity.MessageEntity;

public final class MessageInsertCallable implements Callable<Long> {
    public final MessagesListDaoImpl db;

    public final MessageEntity entity;

    public MessageInsertCallable(final MessagesListDaoImpl db, final MessageEntity entity) {
        this.db = db;
        this.entity = entity;
    }

    @Override
    public Long call() {
        db.database.beginTransaction();
        try {
            // The id comes back boxed, and the transaction is marked successful only after it has
            // been obtained.
            final Long result = db.messageInsertAdapter.insertAndReturnId(entity);
            db.database.setTransactionSuccessful();
            return result;
        } finally {
            // Closing in finally rolls the insert back if it threw before being marked successful.
            db.database.endTransaction();
        }
    }
}
