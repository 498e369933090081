package app.database.dao;

import com.branelor.db.BlackHatDb;

/**
 * Sets one school's checked flag to 0.
 */
public final class SchoolUnmarkCheckedQuery extends androidx.room.SharedSQLiteStatement {
    public SchoolUnmarkCheckedQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // SQL run by this statement.
    @Override
    public final String createQuery() {
        return "UPDATE schools SET is_checked = 0 WHERE id = ?";
    }
}
