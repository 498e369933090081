/*
 * Turns the rows of a school query into SchoolEntitySections in two passes over one cursor. The
 * first pass collects each distinct school id as the key of an empty section list. loadSections
 * then fills those lists, and the second pass builds each school and pairs it with its list. The
 * query object outlives each call and is released only by finalize, so one instance can serve
 * repeated runs.
 */
package app.database.dao;

import android.database.Cursor;

import app.sections.SchoolEntity;
import app.sections.SchoolEntitySections;
import app.sections.SectionFilterEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the schools the query selects, each with its sections and their filters (loaded through
 * SchoolDao.loadSections), in one transaction.
 */
public final class InsertSchoolListCallable implements Callable {
    public final androidx.room.RoomSQLiteQuery query;
    public final SchoolDao repository;

    public InsertSchoolListCallable(SchoolDao schoolDao, androidx.room.RoomSQLiteQuery query) {
        this.repository = schoolDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        androidx.room.RoomDatabase database = this.repository.database;
        database.beginTransaction();
        try {
            // The true flag lets Room copy the cursor into memory when needed, so it can be moved
            // back to the start for the second pass.
            Cursor cursor = androidx.room.util.DBUtil.query(database, this.query, true, null);
            try {
                // Each lookup throws if the result lacks the named column, so the query must
                // select all ten school columns.
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int aliasIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "organization_alias");
                int tokenIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "token");
                int checkedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_checked");
                int homeFeedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_home_feed_enabled");
                int combinedFeedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_combined_feed_enabled");
                int positionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "position");
                int buttonTextIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "app_button_text");
                int toggleNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "app_button_toggle_name");
                // First pass: one section list per school id, filled by loadSections.
                androidx.collection.LongSparseArray<ArrayList<SectionFilterEntity>> sectionsBySchool = new androidx.collection.LongSparseArray<>(10);
                // A repeated id keeps the list made for its first row, so duplicate rows end up
                // sharing one section list.
                while (cursor.moveToNext()) {
                    long schoolId = cursor.getLong(idIndex);
                    if (!sectionsBySchool.containsKey(schoolId)) {
                        sectionsBySchool.put(schoolId, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so that the second loop's moveToNext starts
                // again at row 0.
                cursor.moveToPosition(-1);
                // Must run between the two passes: it needs every school id as a key, and the
                // second pass reads the lists it fills.
                this.repository.loadSections(sectionsBySchool);
                // Sized to the row count; a query with no rows still commits and returns an empty
                // list.
                List<SchoolEntitySections> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Flag columns map 0 to false and any other value to true, so is_checked 2
                    // gives true.
                    SchoolEntity school = new SchoolEntity(
                            cursor.getLong(idIndex),
                            cursor.getString(nameIndex),
                            cursor.getString(aliasIndex),
                            cursor.getString(tokenIndex),
                            cursor.getInt(checkedIndex) != 0,
                            cursor.getInt(homeFeedIndex) != 0,
                            cursor.getInt(combinedFeedIndex) != 0,
                            cursor.getInt(positionIndex),
                            cursor.getString(buttonTextIndex),
                            cursor.getString(toggleNameIndex));
                    // Falls back to a new empty list when no list is stored for this id, so each
                    // result gets a non-null section list.
                    ArrayList<SectionFilterEntity> sections = sectionsBySchool.get(cursor.getLong(idIndex));
                    result.add(new SchoolEntitySections(school, sections != null ? sections : new ArrayList<>()));
                }
                // Marked successful only after every row is built; an exception before this point
                // ends the transaction without it.
                database.setTransactionSuccessful();
                return result;
            } finally {
                // Closes the cursor before the transaction ends, whether the read succeeded or
                // threw.
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The query is kept for repeated calls (the observed flow) and released only when this object
     * is collected.
     */
    @Override
    protected final void finalize() {
        this.query.release();
    }
}
