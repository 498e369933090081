/*
 * Callable that inserts one device entity inside an explicit transaction on the repository's
 * database and returns Kotlin Unit.
 */
package app.database.dao;

import app.sections.NotificationDeviceEntity;

import java.util.concurrent.Callable;

public final class DeviceInsertCall implements Callable {
    public final NotificationDeviceEntity device;
    public final DeviceRepository repository;

    public DeviceInsertCall(DeviceRepository deviceRepository, NotificationDeviceEntity notificationDeviceEntity) {
        this.repository = deviceRepository;
        this.device = notificationDeviceEntity;
    }

    @Override
    public final Object call() {
        DeviceRepository deviceRepository = this.repository;
        androidx.room.RoomDatabase database = deviceRepository.database;
        database.beginTransaction();
        try {
            deviceRepository.deviceDao.insert(this.device);
            // Marking success before endTransaction makes the insert commit. If insert throws, the
            // finally block ends the transaction uncommitted and the insert is rolled back.
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
