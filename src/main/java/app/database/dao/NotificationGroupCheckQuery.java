/*
 * Compiled UPDATE that sets isChecked to 1 on the NotificationGroupEntity row with the given id.
 * An unknown id changes no rows.
 */
package app.database.dao;

import com.branelor.db.BlackHatDb;

public final class NotificationGroupCheckQuery extends androidx.room.SharedSQLiteStatement {
    public NotificationGroupCheckQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // SQL run by this statement.
    @Override
    public final String createQuery() {
        return "UPDATE NotificationGroupEntity SET isChecked = 1 WHERE id = ?";
    }
}
