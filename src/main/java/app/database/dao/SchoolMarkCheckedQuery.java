package app.database.dao;

import com.branelor.db.BlackHatDb;

/**
 * Sets one school's checked flag to 1.
 */
public final class SchoolMarkCheckedQuery extends androidx.room.SharedSQLiteStatement {
    public SchoolMarkCheckedQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // SQL run by this statement.
    @Override
    public final String createQuery() {
        return "UPDATE schools SET is_checked = 1 WHERE id = ?";
    }
}
