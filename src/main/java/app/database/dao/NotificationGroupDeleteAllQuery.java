package app.database.dao;

import com.branelor.db.BlackHatDb;

/**
 * Deletes every notification group row.
 */
public final class NotificationGroupDeleteAllQuery extends k1.f0_2 {
    public NotificationGroupDeleteAllQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // SQL run by this statement.
    @Override
    public final String b() {
        return "DELETE FROM NotificationGroupEntity";
    }
}
