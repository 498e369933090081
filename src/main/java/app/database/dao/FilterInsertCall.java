/*
 * Callable that inserts one FilterEntity through the repository's filterDao inside a transaction
 * and returns the new row id as a Long.
 */
package app.database.dao;

import app.sections.FilterEntity;

import java.util.concurrent.Callable;

public final class FilterInsertCall implements Callable {
    public final FilterEntity filter;
    public final SchoolDao repository;

    public FilterInsertCall(SchoolDao databaseRepository_Impl, FilterEntity filterEntity) {
        this.repository = databaseRepository_Impl;
        this.filter = filterEntity;
    }

    @Override
    public final Object call() {
        SchoolDao databaseRepository_Impl = this.repository;
        androidx.room.RoomDatabase database = databaseRepository_Impl.database;
        database.beginTransaction();
        try {
            long insert = databaseRepository_Impl.filterDao.insertAndReturnId(this.filter);
            // The id comes from insertAndReturnId. The transaction commits only when that call
            // returns normally; otherwise finally ends it uncommitted and the exception
            // propagates.
            database.setTransactionSuccessful();
            return Long.valueOf(insert);
        } finally {
            database.endTransaction();
        }
    }
}
