/*
 * Room insertion adapter that writes one FilterEntity as a row of the filters table. INSERT OR
 * REPLACE deletes any row with a clashing key before inserting, so saving a filter again
 * overwrites it.
 */
package app.database.dao;

import app.sections.FilterEntity;

import com.branelor.db.BlackHatDb;

public final class FilterInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public FilterInsertAdapter(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // Binds the entity's fields to the insert statement's placeholders.
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        FilterEntity filterEntity = (FilterEntity) obj;
        statement.bindLong(1, filterEntity.getId());
        String str = filterEntity.getName();
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        // The position is widened to long because the statement binds integers only as long.
        statement.bindLong(3, (long) filterEntity.getPosition());
        statement.bindLong(4, filterEntity.getSectionId());
    }

    // SQL run by this adapter.
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `filters` (`id`,`name`,`position`,`sectionId`) VALUES (?,?,?,?)";
    }
}
