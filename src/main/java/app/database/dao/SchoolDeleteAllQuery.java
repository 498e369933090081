package app.database.dao;

import com.branelor.db.BlackHatDb;

/**
 * Deletes every row in the schools table.
 */
public final class SchoolDeleteAllQuery extends k1.f0_2 {
    public SchoolDeleteAllQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // SQL run by this statement.
    @Override
    public final String b() {
        return "DELETE FROM schools";
    }
}
