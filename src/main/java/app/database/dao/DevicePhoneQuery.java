/*
 * Compiled UPDATE for the device table that sets phone_uuid and sku on the row with the given id
 * and leaves sync_server unchanged.
 */
package app.database.dao;

import com.branelor.db.BlackHatDb;

public final class DevicePhoneQuery extends androidx.room.SharedSQLiteStatement {
    public DevicePhoneQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // SQL run by this statement.
    @Override
    public final String createQuery() {
        return "UPDATE device SET phone_uuid = ?, sku = ? WHERE id = ?";
    }
}
