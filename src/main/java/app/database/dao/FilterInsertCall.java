package app.database.dao;

import app.sections.FilterEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one filter inside a transaction and returns the insert result as a Long.
 */
public final class FilterInsertCall implements Callable {
    public final FilterEntity filter;
    public final DatabaseRepository_Impl repository;

    public FilterInsertCall(DatabaseRepository_Impl databaseRepository_Impl, FilterEntity filterEntity) {
        this.repository = databaseRepository_Impl;
        this.filter = filterEntity;
    }

    @Override
    public final Object call() {
        DatabaseRepository_Impl databaseRepository_Impl = this.repository;
        androidx.room.RoomDatabase database = databaseRepository_Impl.database;
        database.beginTransaction();
        // If the insert throws, the transaction is ended without being marked successful and is
        // rolled back.
        try {
            long insert = databaseRepository_Impl.filterDao.g(this.filter);
            database.setTransactionSuccessful();
            return Long.valueOf(insert);
        } finally {
            database.endTransaction();
        }
    }
}
