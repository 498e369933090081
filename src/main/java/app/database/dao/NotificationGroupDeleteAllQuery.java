/*
 * Compiled DELETE with no parameters that removes every row from NotificationGroupEntity. On an
 * empty table it deletes nothing and does not fail.
 */
package app.database.dao;

import com.branelor.db.BlackHatDb;

public final class NotificationGroupDeleteAllQuery extends androidx.room.SharedSQLiteStatement {
    public NotificationGroupDeleteAllQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // SQL run by this statement.
    @Override
    public final String createQuery() {
        return "DELETE FROM NotificationGroupEntity";
    }
}
