package app.database.dao;

import com.branelor.db.BlackHatDb;

/**
 * Marks one notification group as checked.
 */
public final class NotificationGroupCheckQuery extends k1.f0_2 {
    public NotificationGroupCheckQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // SQL run by this statement.
    @Override
    public final String b() {
        return "UPDATE NotificationGroupEntity SET isChecked = 1 WHERE id = ?";
    }
}
