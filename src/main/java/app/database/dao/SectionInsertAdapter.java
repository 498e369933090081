/*
 * Room insertion adapter that writes one SectionEntity as a row of the section table, replacing
 * any row with the same key through INSERT OR REPLACE.
 */
package app.database.dao;

import app.sections.SectionEntity;

import com.branelor.db.BlackHatDb;

public final class SectionInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public SectionInsertAdapter(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // Binds the entity's fields to the insert statement's placeholders.
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        SectionEntity sectionEntity = (SectionEntity) obj;
        // Placeholder numbers follow the column order in createQuery: id, name, iconName, links,
        // type, features, schoolId, position.
        statement.bindLong(1, sectionEntity.getId());
        String str = sectionEntity.getName();
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        String str2 = sectionEntity.getIconName();
        if (str2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str2);
        }
        // links and features are stored as text columns, and a null value maps to SQL NULL like
        // the other strings.
        String str3 = sectionEntity.getLinks();
        if (str3 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str3);
        }
        // type and, further down, position are widened from int to long for binding.
        statement.bindLong(5, (long) sectionEntity.getType());
        String str4 = sectionEntity.getFeatures();
        if (str4 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str4);
        }
        statement.bindLong(7, sectionEntity.getSchoolId());
        statement.bindLong(8, (long) sectionEntity.getPosition());
    }

    // SQL run by this adapter.
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `section` (`id`,`name`,`iconName`,`links`,`type`,`features`,`schoolId`,`position`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
