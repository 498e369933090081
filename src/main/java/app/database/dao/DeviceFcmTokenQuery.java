/*
 * Compiled UPDATE for the device table that sets fcm_token on the row with the given id and sets
 * that row's sync_server flag to 1.
 */
package app.database.dao;

import com.branelor.db.BlackHatDb;

public final class DeviceFcmTokenQuery extends androidx.room.SharedSQLiteStatement {
    public DeviceFcmTokenQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // SQL run by this statement.
    @Override
    public final String createQuery() {
        return "UPDATE device SET fcm_token = ?, sync_server = 1 WHERE id  = ?";
    }
}
