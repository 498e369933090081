/*
 * Callable that runs a device query bound by the caller and maps the first result row to a
 * NotificationDeviceEntity, or returns null when there are no rows. Columns are found by name, so
 * any select that returns all seven device columns works with it. The pooled query stays with this
 * object between calls.
 */
package app.database.dao;

import android.database.Cursor;

import app.sections.NotificationDeviceEntity;

import java.util.concurrent.Callable;

public final class DeviceLoadCall implements Callable {
    public final androidx.room.RoomSQLiteQuery query;
    public final DeviceRepository repository;

    public DeviceLoadCall(DeviceRepository deviceRepository, androidx.room.RoomSQLiteQuery query) {
        this.repository = deviceRepository;
        this.query = query;
    }

    @Override
    public final Object call() {
        NotificationDeviceEntity notificationDeviceEntity;
        Cursor cursor = androidx.room.util.DBUtil.query(this.repository.database, this.query, false, null);
        try {
            // Each lookup by name throws IllegalArgumentException if the result lacks that column,
            // even when the query returns no rows.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int deviceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
            int receiveNotificationsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "receive_notifications");
            int phoneUuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "phone_uuid");
            int skuIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sku");
            int fcmTokenIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fcm_token");
            int syncServerIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sync_server");
            // Only the first row is read. Any further rows are ignored.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                long deviceId = cursor.getLong(deviceIdIndex);
                boolean receiveNotifications = cursor.getInt(receiveNotificationsIndex) != 0;
                // Nullable text columns are checked with isNull first, so a SQL NULL becomes a
                // Java null rather than being read as a string.
                String phoneUuid = cursor.isNull(phoneUuidIndex) ? null : cursor.getString(phoneUuidIndex);
                String sku = cursor.isNull(skuIndex) ? null : cursor.getString(skuIndex);
                String fcmToken = cursor.isNull(fcmTokenIndex) ? null : cursor.getString(fcmTokenIndex);
                boolean syncServer = cursor.getInt(syncServerIndex) != 0;
                notificationDeviceEntity = new NotificationDeviceEntity(id, deviceId, receiveNotifications, phoneUuid, sku, fcmToken, syncServer);
            } else {
                notificationDeviceEntity = null;
            }
            return notificationDeviceEntity;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query goes back to Room's pool only when this object is finalized, not at the end of
        // call, so call can run again with the same bound arguments.
        this.query.release();
    }
}
