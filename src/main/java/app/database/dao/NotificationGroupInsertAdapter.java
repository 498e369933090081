package app.database.dao;

import app.sections.NotificationGroupEntity;

import com.branelor.db.BlackHatDb;

/**
 * Insert adapter for notification groups; a row whose id already exists is skipped, keeping its
 * stored checked state.
 */
public final class NotificationGroupInsertAdapter extends k1.h_2 {
    public NotificationGroupInsertAdapter(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // Binds the entity's fields to the insert statement's placeholders.
    @Override
    public final void d(r1.f_2 statement, Object obj) {
        NotificationGroupEntity notificationGroupEntity = (NotificationGroupEntity) obj;
        statement.E(1, notificationGroupEntity.groupId);
        String str = notificationGroupEntity.groupName;
        if (str == null) {
            statement.j0(2);
        } else {
            statement.n(2, str);
        }
        // Booleans are stored as 0 or 1.
        statement.E(3, notificationGroupEntity.isChecked ? 1 : 0);
        statement.E(4, notificationGroupEntity.orgId);
    }

    // SQL run by this adapter.
    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `NotificationGroupEntity` (`id`,`name`,`isChecked`,`org_id`) VALUES (?,?,?,?)";
    }
}
