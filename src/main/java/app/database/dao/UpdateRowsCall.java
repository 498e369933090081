/*
 * Callable that runs the repository's deviceRegistrationQuery statement in one transaction,
 * binding two strings and a long, and returns Kotlin Unit.
 */
package app.database.dao;

import java.util.concurrent.Callable;

public final class UpdateRowsCall implements Callable {
    public final long count;
    public final String key;
    public final DeviceRepository repository;
    public final String value;

    public UpdateRowsCall(DeviceRepository deviceRepository, String str, String str2) {
        this.repository = deviceRepository;
        this.key = str;
        this.value = str2;
        // count is fixed at 1 and is bound to the statement's third placeholder.
        this.count = 1;
    }

    @Override
    public final Object call() {
        DeviceRepository deviceRepository = this.repository;
        androidx.room.SharedSQLiteStatement query = deviceRepository.deviceRegistrationQuery;
        androidx.sqlite.db.SupportSQLiteStatement statement = query.acquire();
        String str = this.key;
        // Each string placeholder gets bindNull when its value is null, because bindString does
        // not accept null.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str2 = this.value;
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
        statement.bindLong(3, this.count);
        androidx.room.RoomDatabase database = deviceRepository.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            database.endTransaction();
            // Releasing in finally returns the shared statement even if the update throws, so
            // later calls can acquire it.
            query.release(statement);
        }
    }
}
