/*
 * Compiled UPDATE that sets isChecked to 0 on the NotificationGroupEntity row with the given id.
 * An unknown id changes nothing.
 */
package app.database.dao;

import com.branelor.db.BlackHatDb;

public final class NotificationGroupUncheckQuery extends androidx.room.SharedSQLiteStatement {
    public NotificationGroupUncheckQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // SQL run by this statement.
    @Override
    public final String createQuery() {
        return "UPDATE NotificationGroupEntity SET isChecked = 0 WHERE id = ?";
    }
}
