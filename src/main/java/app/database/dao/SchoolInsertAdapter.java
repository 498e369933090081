/*
 * Room insertion adapter that writes one SchoolEntity as a row of the schools table. Under INSERT
 * OR REPLACE, a row with the same key is deleted and written again with all ten new values.
 */
package app.database.dao;

import app.sections.SchoolEntity;

import com.branelor.db.BlackHatDb;

public final class SchoolInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public SchoolInsertAdapter(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // Binds the entity's fields to the insert statement's placeholders.
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        // Placeholder numbers follow the column list in createQuery, so this bind order must
        // change whenever that list does.
        SchoolEntity schoolEntity = (SchoolEntity) obj;
        statement.bindLong(1, schoolEntity.getId());
        String str = schoolEntity.getName();
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        // Each nullable string column gets bindNull when its value is absent, since bindString
        // does not accept null.
        String str2 = schoolEntity.getOrgAlias();
        if (str2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str2);
        }
        String str3 = schoolEntity.getToken();
        if (str3 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str3);
        }
        // The three flags are stored as 1 or 0. For example, a checked school with only the home
        // feed enabled binds 1, 1, 0 to placeholders five to seven.
        statement.bindLong(5, schoolEntity.getChecked() ? 1 : 0);
        statement.bindLong(6, schoolEntity.isHomeFeedEnabled() ? 1 : 0);
        statement.bindLong(7, schoolEntity.isCombinedFeedEnabled() ? 1 : 0);
        // position is bound as a long without narrowing.
        statement.bindLong(8, schoolEntity.getPosition());
        String str4 = schoolEntity.getAppButtonText();
        if (str4 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, str4);
        }
        String str5 = schoolEntity.getAppToggleName();
        if (str5 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, str5);
        }
    }

    // SQL run by this adapter.
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `schools` (`id`,`name`,`organization_alias`,`token`,`is_checked`,`is_home_feed_enabled`,`is_combined_feed_enabled`,`position`,`app_button_text`,`app_button_toggle_name`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
