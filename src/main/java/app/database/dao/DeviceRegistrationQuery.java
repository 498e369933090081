/*
 * Compiled UPDATE for the device table that sets device_id and receive_notifications on the row
 * with the given id and clears its sync_server flag to 0.
 */
package app.database.dao;

import com.branelor.db.BlackHatDb;

public final class DeviceRegistrationQuery extends androidx.room.SharedSQLiteStatement {
    public DeviceRegistrationQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // SQL run by this statement.
    @Override
    public final String createQuery() {
        return "UPDATE device SET device_id = ?, receive_notifications = ?, sync_server = 0 WHERE id = ?";
    }
}
