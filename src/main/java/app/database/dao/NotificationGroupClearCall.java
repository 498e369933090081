/*
 * Callable that deletes every NotificationGroupEntity row in one transaction, using the DAO's
 * shared delete-all statement, and returns Kotlin Unit.
 */
package app.database.dao;

import java.util.concurrent.Callable;

public final class NotificationGroupClearCall implements Callable {
    public final NotificationGroupDao dao;

    public NotificationGroupClearCall(NotificationGroupDao notificationGroupDao) {
        this.dao = notificationGroupDao;
    }

    @Override
    public final Object call() {
        NotificationGroupDao notificationGroupDao = this.dao;
        androidx.room.SharedSQLiteStatement query = notificationGroupDao.deleteAllQuery;
        androidx.sqlite.db.SupportSQLiteStatement statement = query.acquire();
        androidx.room.RoomDatabase database = notificationGroupDao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            database.endTransaction();
            // The statement goes back to the shared pool after the transaction ends, whether or
            // not the delete succeeded, so the DAO can acquire it again.
            query.release(statement);
        }
    }
}
