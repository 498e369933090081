package app.database.dao;

import app.sections.SchoolEntity;

import com.branelor.db.BlackHatDb;

/**
 * Insert adapter for the schools table; an existing row with the same id is replaced wholesale.
 */
public final class SchoolInsertAdapter extends k1.h_2 {
    public SchoolInsertAdapter(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // Binds the entity's fields to the insert statement's placeholders.
    @Override
    public final void d(r1.f_2 statement, Object obj) {
        SchoolEntity schoolEntity = (SchoolEntity) obj;
        statement.E(1, schoolEntity.schoolId);
        String str = schoolEntity.schoolName;
        if (str == null) {
            statement.j0(2);
        } else {
            statement.n(2, str);
        }
        String str2 = schoolEntity.orgAlias;
        if (str2 == null) {
            statement.j0(3);
        } else {
            statement.n(3, str2);
        }
        String str3 = schoolEntity.token;
        if (str3 == null) {
            statement.j0(4);
        } else {
            statement.n(4, str3);
        }
        // Placeholder numbers must follow the column order in the SQL below; shifting one
        // misaligns every later column.
        statement.E(5, schoolEntity.checked ? 1 : 0);
        statement.E(6, schoolEntity.isHomeFeedEnabled ? 1 : 0);
        statement.E(7, schoolEntity.isCombinedFeedEnabled ? 1 : 0);
        // Position is bound as an integer column, so ordering by it sorts numerically.
        statement.E(8, schoolEntity.position);
        String str4 = schoolEntity.appButtonText;
        if (str4 == null) {
            statement.j0(9);
        } else {
            statement.n(9, str4);
        }
        String str5 = schoolEntity.appToggleName;
        if (str5 == null) {
            statement.j0(10);
        } else {
            statement.n(10, str5);
        }
    }

    // SQL run by this adapter.
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `schools` (`id`,`name`,`organization_alias`,`token`,`is_checked`,`is_home_feed_enabled`,`is_combined_feed_enabled`,`position`,`app_button_text`,`app_button_toggle_name`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
