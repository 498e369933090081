package app.database.dao;

import java.util.concurrent.Callable;

/**
 * Deletes every school row inside a transaction; the foreign keys take the schools' sections and
 * their filters with them.
 */
public final class ClearSchoolsCallable implements Callable {
    public final SchoolDao repository;

    public ClearSchoolsCallable(SchoolDao schoolDao) {
        this.repository = schoolDao;
    }

    @Override
    public final Object call() {
        SchoolDao schoolDao = this.repository;
        androidx.room.SharedSQLiteStatement query = schoolDao.schoolDeleteStatement;
        androidx.sqlite.db.SupportSQLiteStatement statement = query.acquire();
        androidx.room.RoomDatabase database = schoolDao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            database.endTransaction();
            query.release(statement);
        }
    }
}
