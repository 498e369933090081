/*
 * Room insertion adapter that writes one NotificationGroupEntity as a row of its table. INSERT OR
 * IGNORE leaves an existing row with the same key untouched, so an isChecked value set earlier
 * survives a later insert of the same group.
 */
package app.database.dao;

import app.sections.NotificationGroupEntity;

import com.branelor.db.BlackHatDb;

public final class NotificationGroupInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public NotificationGroupInsertAdapter(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // Binds the entity's fields to the insert statement's placeholders.
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        NotificationGroupEntity notificationGroupEntity = (NotificationGroupEntity) obj;
        statement.bindLong(1, notificationGroupEntity.getId());
        String str = notificationGroupEntity.getName();
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        // The boolean is stored as 1 or 0, matching the isChecked = ? filter in the DAO, which
        // also binds 1 or 0.
        statement.bindLong(3, notificationGroupEntity.isChecked() ? 1 : 0);
        statement.bindLong(4, notificationGroupEntity.getOrgId());
    }

    // SQL run by this adapter.
    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `NotificationGroupEntity` (`id`,`name`,`isChecked`,`org_id`) VALUES (?,?,?,?)";
    }
}
