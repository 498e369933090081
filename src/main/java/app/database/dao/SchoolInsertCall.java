package app.database.dao;

import app.sections.SchoolEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one school inside a transaction and returns the insert result as a Long.
 */
public final class SchoolInsertCall implements Callable {
    public final SchoolEntity school;
    public final SchoolDao repository;

    public SchoolInsertCall(SchoolDao databaseRepository_Impl, SchoolEntity schoolEntity) {
        this.repository = databaseRepository_Impl;
        this.school = schoolEntity;
    }

    @Override
    public final Object call() {
        SchoolDao databaseRepository_Impl = this.repository;
        androidx.room.RoomDatabase database = databaseRepository_Impl.database;
        database.beginTransaction();
        try {
            long insert = databaseRepository_Impl.schoolDao.insertAndReturnId(this.school);
            // The transaction is marked successful only if the insert did not throw; otherwise it
            // is rolled back.
            database.setTransactionSuccessful();
            return Long.valueOf(insert);
        } finally {
            database.endTransaction();
        }
    }
}
