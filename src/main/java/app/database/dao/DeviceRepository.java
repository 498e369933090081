package app.database.dao;

import app.sections.NotificationDeviceEntity;

import com.branelor.db.BlackHatDb;

import java.util.concurrent.Callable;

/**
 * Device table access (the MessageDao of BlackHatDb): the table holds one row, id 1, with the
 * push registration of this install. Each call wraps its SQL in a Callable run on the database.
 */
public final class DeviceRepository implements MessageDao {
    /**
     * Every statement and adapter below is bound to this same database.
     */
    public final androidx.room.RoomDatabase database;
    public final DeviceInsertAdapter deviceDao;
    /**
     * Phone UUID and SKU update, run by UpdateRowsCall.
     */
    public final DevicePhoneQuery deviceRegistrationQuery;
    public final DeviceRegistrationQuery serverRegistrationQuery;
    public final DeviceFcmTokenQuery fcmTokenQuery;

    public DeviceRepository(BlackHatDb blackHatDb) {
        this.database = blackHatDb;
        this.deviceDao = new DeviceInsertAdapter(blackHatDb);
        this.deviceRegistrationQuery = new DevicePhoneQuery(blackHatDb);
        this.serverRegistrationQuery = new DeviceRegistrationQuery(blackHatDb);
        this.fcmTokenQuery = new DeviceFcmTokenQuery(blackHatDb);
    }

    private DeviceLoadCall loadCall() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM device WHERE id = ?", 1);
        query.bindLong(1, 1);
        return new DeviceLoadCall(this, query);
    }

    /**
     * Emits the device row (null while there is none) and again on every change of the table.
     */
    @Override
    public final kotlinx.coroutines.flow.Flow<NotificationDeviceEntity> observeThreads() {
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"device"}, loadCall());
    }

    /**
     * The device row, or null while there is none.
     */
    @Override
    public final Object loadSummary(kotlin.coroutines.Continuation<? super NotificationDeviceEntity> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, false, androidx.room.util.DBUtil.createCancellationSignal(), loadCall(), continuation);
    }

    /**
     * Inserts the device row; an existing row is kept (INSERT OR IGNORE).
     */
    @Override
    public final Object saveThread(NotificationDeviceEntity device, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DeviceInsertCall(this, device), continuation);
    }

    /**
     * Stores the server's device id and notification switch on the given row and marks it unsynced.
     */
    @Override
    public final Object updateThreadStatus(Long deviceId, Boolean receiveNotifications, long id, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Callable update = new Callable() {
            @Override
            public final Object call() {
                androidx.room.SharedSQLiteStatement query = DeviceRepository.this.serverRegistrationQuery;
                androidx.sqlite.db.SupportSQLiteStatement statement = query.acquire();
                // Null arguments are bound as SQL NULL.
                if (deviceId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, deviceId);
                }
                if (receiveNotifications == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, receiveNotifications ? 1 : 0);
                }
                statement.bindLong(3, id);
                androidx.room.RoomDatabase database = DeviceRepository.this.database;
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
        };
        return androidx.room.CoroutinesRoom.execute(this.database, true, update, continuation);
    }

    /**
     * Stores a new phone UUID and SKU on the device row.
     */
    @Override
    public final Object sendMessage(String phoneUUID, String sku, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new UpdateRowsCall(this, phoneUUID, sku), continuation);
    }

    /**
     * Stores a new FCM token on the device row and marks it synced; runs on the calling thread.
     */
    @Override
    public final void setCurrentThread(String fcmToken) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.fcmTokenQuery.acquire();
        statement.bindString(1, fcmToken);
        statement.bindLong(2, 1);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.fcmTokenQuery.release(statement);
        }
    }
}
