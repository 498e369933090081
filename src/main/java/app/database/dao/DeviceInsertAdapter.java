package app.database.dao;

import app.sections.NotificationDeviceEntity;

import com.branelor.db.BlackHatDb;

/**
 * Insert adapter for the device table; rows whose primary key already exists are skipped rather
 * than replaced.
 */
public final class DeviceInsertAdapter extends k1.h_2 {
    public DeviceInsertAdapter(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // Binds the entity's fields to the insert statement's placeholders.
    @Override
    public final void d(r1.f_2 statement, Object obj) {
        NotificationDeviceEntity notificationDeviceEntity = (NotificationDeviceEntity) obj;
        statement.E(1, notificationDeviceEntity.entityId);
        statement.E(2, notificationDeviceEntity.deviceId);
        // Booleans are stored as 0 or 1; the loader reads any non-zero value back as true.
        statement.E(3, notificationDeviceEntity.receiveNotifications ? 1 : 0);
        String str = notificationDeviceEntity.phoneUUID;
        // Null strings are bound as SQL NULL, since the string binder is only called with non-null
        // values.
        if (str == null) {
            statement.j0(4);
        } else {
            statement.n(4, str);
        }
        String str2 = notificationDeviceEntity.sku;
        if (str2 == null) {
            statement.j0(5);
        } else {
            statement.n(5, str2);
        }
        String str3 = notificationDeviceEntity.fcmToken;
        if (str3 == null) {
            statement.j0(6);
        } else {
            statement.n(6, str3);
        }
        statement.E(7, notificationDeviceEntity.syncWithServer ? 1 : 0);
    }

    // SQL run by this adapter.
    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `device` (`id`,`device_id`,`receive_notifications`,`phone_uuid`,`sku`,`fcm_token`,`sync_server`) VALUES (?,?,?,?,?,?,?)";
    }
}
