package app.database.dao;

import app.sections.FilterEntity;

import com.branelor.db.BlackHatDb;

/**
 * Insert adapter for the filters table; an existing row with the same id is replaced.
 */
public final class FilterInsertAdapter extends k1.h_2 {
    public FilterInsertAdapter(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    // Binds the entity's fields to the insert statement's placeholders.
    @Override
    public final void d(r1.f_2 statement, Object obj) {
        FilterEntity filterEntity = (FilterEntity) obj;
        statement.E(1, filterEntity.filterId);
        String str = filterEntity.filterName;
        if (str == null) {
            statement.j0(2);
        } else {
            statement.n(2, str);
        }
        statement.E(3, (long) filterEntity.position);
        // The fourth placeholder links the filter to its section by id.
        statement.E(4, filterEntity.sectionId);
    }

    // SQL run by this adapter.
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `filters` (`id`,`name`,`position`,`sectionId`) VALUES (?,?,?,?)";
    }
}
