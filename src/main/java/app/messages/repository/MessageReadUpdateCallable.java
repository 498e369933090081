/*
 * Writes a message's flagged state as one database write for
 * MessagesListDaoImpl.setMessageFlagged. The flag and message id are captured at construction, and
 * call() binds them into the DAO's shared flag-update statement inside a transaction. The
 * statement is then returned to the DAO for reuse.
 */
package app.messages.repository;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MessageReadUpdateCallable implements Callable<Object> {

    /**
     * Stored as 1 or 0 because SQLite has no boolean type.
     */
    public final boolean flagged;
    public final String messageId;

    public final MessagesListDaoImpl dao;

    public MessageReadUpdateCallable(MessagesListDaoImpl messagesListDaoImpl, boolean flagged, String str) {
        this.dao = messagesListDaoImpl;
        this.flagged = flagged;
        this.messageId = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        MessagesListDaoImpl messagesListDaoImpl = this.dao;
        // The statement holder belongs to the DAO and is shared, so each acquire must be matched
        // by the release below.
        SharedSQLiteStatement messageFlagUpdateQuery = messagesListDaoImpl.messageFlagUpdateQuery;
        SupportSQLiteStatement supportStatementAcquire = messageFlagUpdateQuery.acquire();
        supportStatementAcquire.bindLong(1, this.flagged ? 1L : 0L);
        String str = this.messageId;
        // A null id is bound as SQL NULL instead of reaching bindString.
        if (str == null) {
            supportStatementAcquire.bindNull(2);
        } else {
            supportStatementAcquire.bindString(2, str);
        }
        RoomDatabase roomDatabase = messagesListDaoImpl.database;
        // The write runs in a transaction that is committed only if executeUpdateDelete returns
        // without throwing.
        roomDatabase.beginTransaction();
        try {
            supportStatementAcquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Ending the transaction and releasing the statement in finally rolls back on failure
            // and still lets later calls reuse the statement.
            roomDatabase.endTransaction();
            messageFlagUpdateQuery.release(supportStatementAcquire);
        }
    }
}
