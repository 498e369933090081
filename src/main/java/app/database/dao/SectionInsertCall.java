/*
 * Callable that inserts one SectionEntity through the repository's sectionDao inside a transaction
 * and returns the new row id as a Long.
 */
package app.database.dao;

import app.sections.SectionEntity;

import java.util.concurrent.Callable;

public final class SectionInsertCall implements Callable {
    public final SectionEntity section;
    public final SchoolDao repository;

    public SectionInsertCall(SchoolDao databaseRepository_Impl, SectionEntity sectionEntity) {
        this.repository = databaseRepository_Impl;
        this.section = sectionEntity;
    }

    @Override
    public final Object call() {
        SchoolDao databaseRepository_Impl = this.repository;
        androidx.room.RoomDatabase database = databaseRepository_Impl.database;
        database.beginTransaction();
        try {
            long insert = databaseRepository_Impl.sectionDao.insertAndReturnId(this.section);
            // The transaction commits only after a normal return, so a failed insert leaves no
            // change. endTransaction runs in finally either way.
            database.setTransactionSuccessful();
            return Long.valueOf(insert);
        } finally {
            database.endTransaction();
        }
    }
}
