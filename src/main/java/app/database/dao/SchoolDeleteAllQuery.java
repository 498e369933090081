/*
 * Compiled DELETE with no parameters that removes every row from the schools table.
 */
package app.database.dao;

import com.branelor.db.BlackHatDb;

public final class SchoolDeleteAllQuery extends androidx.room.SharedSQLiteStatement {
    public SchoolDeleteAllQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // SQL run by this statement.
    @Override
    public final String createQuery() {
        return "DELETE FROM schools";
    }
}
