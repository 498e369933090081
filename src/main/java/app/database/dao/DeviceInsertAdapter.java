/*
 * Room insertion adapter that writes one NotificationDeviceEntity as a row of the device table.
 * Because the statement is INSERT OR IGNORE, a row whose key already exists keeps its old values
 * and the new ones are dropped.
 */
package app.database.dao;

import app.sections.NotificationDeviceEntity;

import com.branelor.db.BlackHatDb;

public final class DeviceInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public DeviceInsertAdapter(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // Binds the entity's fields to the insert statement's placeholders.
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        // The cast throws ClassCastException if the adapter is given anything other than a
        // NotificationDeviceEntity.
        NotificationDeviceEntity notificationDeviceEntity = (NotificationDeviceEntity) obj;
        statement.bindLong(1, notificationDeviceEntity.getId());
        statement.bindLong(2, notificationDeviceEntity.getDeviceId());
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and readers treat any
        // non-zero value as true.
        statement.bindLong(3, notificationDeviceEntity.getReceiveNotifications() ? 1 : 0);
        String str = notificationDeviceEntity.getPhoneUUID();
        // Android's bindString throws on null, so a null string is bound with bindNull instead.
        // The same pattern repeats for sku and fcm_token.
        if (str == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str);
        }
        String str2 = notificationDeviceEntity.getSku();
        if (str2 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str2);
        }
        String str3 = notificationDeviceEntity.getFcmToken();
        if (str3 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str3);
        }
        statement.bindLong(7, notificationDeviceEntity.getSyncWithServer() ? 1 : 0);
    }

    // SQL run by this adapter.
    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `device` (`id`,`device_id`,`receive_notifications`,`phone_uuid`,`sku`,`fcm_token`,`sync_server`) VALUES (?,?,?,?,?,?,?)";
    }
}
