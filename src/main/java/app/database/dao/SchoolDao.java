/*
 * Backs OrganizationDao with Room. Reads run the schools query through InsertSchoolListCallable,
 * and loadSections attaches sections keyed by school id, calling loadFilters itself to attach each
 * section's filters. Single-row writes and deletes run as callables through CoroutinesRoom.execute
 * with inTransaction set, while list writes run a function inside RoomDatabaseKt.withTransaction.
 * The insert adapters and shared statements are built once in the constructor from the same
 * database and reused across calls. Methods taking a Continuation return either their result or
 * the coroutine-suspended marker, as Kotlin suspend functions do when called from Java.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.sections.FilterEntity;
import app.sections.SchoolEntity;
import app.sections.SectionEntity;
import app.sections.SectionFilterEntity;

import com.branelor.db.BlackHatDb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes schools, their sections and each section's filters. Most writes pass a callable
 * to CoroutinesRoom.execute along with the caller's continuation.
 */
public final class SchoolDao implements OrganizationDao {

    /**
     * Shared by every query, statement and transaction in this class.
     */
    public final androidx.room.RoomDatabase database;

    /**
     * Each adapter and shared statement below is created once per DAO and bound to the same
     * database.
     */
    public final SchoolInsertAdapter schoolDao;

    public final SectionInsertAdapter sectionDao;

    public final FilterInsertAdapter filterDao;

    /**
     * Shared statement that deleteSchool runs, with the id bound to parameter 1.
     */
    public final SchoolMarkCheckedQuery filterDeleteStatement;

    /**
     * Shared statement that deleteSection runs, with the id bound to parameter 1.
     */
    public final SchoolUnmarkCheckedQuery sectionDeleteStatement;

    public final SchoolDeleteAllQuery schoolDeleteStatement;

    public SchoolDao(BlackHatDb blackHatDb) {
        this.database = blackHatDb;
        this.schoolDao = new SchoolInsertAdapter(blackHatDb);
        this.sectionDao = new SectionInsertAdapter(blackHatDb);
        this.filterDao = new FilterInsertAdapter(blackHatDb);
        this.filterDeleteStatement = new SchoolMarkCheckedQuery(blackHatDb);
        this.sectionDeleteStatement = new SchoolUnmarkCheckedQuery(blackHatDb);
        this.schoolDeleteStatement = new SchoolDeleteAllQuery(blackHatDb);
    }

    /**
     * Fills, in place, the lists already stored in the map, keyed by section id, with filter rows
     * whose sectionId matches a key. It returns nothing and adds no keys. An empty map runs no
     * query, and a key mapped to a null list gets no rows.
     */
    public final void loadFilters(androidx.collection.LongSparseArray<ArrayList<FilterEntity>> longSparseArray) {
        ArrayList<FilterEntity> arrayList;
        if (!longSparseArray.isEmpty()) {
            // Large key sets are queried in batches of 999 keys.
            if (longSparseArray.size() > 999) {
                androidx.collection.LongSparseArray<ArrayList<FilterEntity>> batch = new androidx.collection.LongSparseArray<>(999);
                int size = longSparseArray.size();
                int index = 0;
                int batchCount = 0;
                // Example: 2,500 keys give recursive calls with 999, 999 and then 502 keys, each
                // small enough to take the single-query branch.
                while (index < size) {
                    // The batch holds the same list objects as the original map, so rows added
                    // during the recursive call land in the caller's lists.
                    batch.put(longSparseArray.keyAt(index), longSparseArray.valueAt(index));
                    index++;
                    batchCount++;
                    if (batchCount == 999) {
                        loadFilters(batch);
                        // A fresh map is started because the full batch was already handed to the
                        // recursive call.
                        batch = new androidx.collection.LongSparseArray<>(999);
                        batchCount = 0;
                    }
                }
                // Sends the last partial batch; without it, keys past the final multiple of 999
                // would get no filters.
                if (batchCount > 0) {
                    loadFilters(batch);
                }
            } else {
                // One placeholder is appended per key, so 3 keys give a clause ending in IN
                // (?,?,?).
                StringBuilder newStringBuilder = new StringBuilder("SELECT `id`,`name`,`position`,`sectionId` FROM `filters` WHERE `sectionId` IN (");
                int keyCount = longSparseArray.size();
                androidx.room.util.StringUtil.appendPlaceholders(newStringBuilder, keyCount);
                newStringBuilder.append(")");
                String sql = newStringBuilder.toString();
                androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(sql, keyCount + 0);
                // SQLite argument indexes start at 1, so key 0 binds to index 1, key 1 to index 2,
                // and so on.
                int argIndex = 1;
                for (int keyIndex = 0; keyIndex < longSparseArray.size(); keyIndex++) {
                    acquire.bindLong(argIndex, longSparseArray.keyAt(keyIndex));
                    argIndex++;
                }
                Cursor query = androidx.room.util.DBUtil.query(this.database, acquire, false, null);
                try {
                    int columnIndex = androidx.room.util.CursorUtil.getColumnIndex(query, "sectionId");
                    // getColumnIndex yields -1 when the column is absent, and then no rows are
                    // added.
                    if (columnIndex != -1) {
                        while (query.moveToNext()) {
                            long sectionId = query.getLong(columnIndex);
                            // Rows whose sectionId is not a key are skipped.
                            arrayList = (ArrayList) longSparseArray.get(sectionId, null);
                            if (arrayList != null) {
                                // Column positions follow the SELECT list: id 0, name 1 (null kept
                                // as null), position 2, sectionId 3.
                                arrayList.add(new FilterEntity(query.getLong(0), query.isNull(1) ? null : query.getString(1), query.getInt(2), query.getLong(3)));
                            }
                        }
                    }
                } finally {
                    // Closing in finally releases the cursor even if reading a row throws.
                    query.close();
                }
            }
        }
    }

    /**
     * Fills the lists already stored in the map, keyed by school id, with one SectionFilterEntity
     * per matching section row, each pairing the section with its filters. It batches keys the
     * same way loadFilters does, and an empty map runs no query.
     */
    public final void loadSections(androidx.collection.LongSparseArray<ArrayList<SectionFilterEntity>> longSparseArray) {
        SectionEntity sectionEntity;
        if (!longSparseArray.isEmpty()) {
            // Large key sets are queried in batches of 999 keys.
            if (longSparseArray.size() > 999) {
                androidx.collection.LongSparseArray<ArrayList<SectionFilterEntity>> batch = new androidx.collection.LongSparseArray<>(999);
                int size = longSparseArray.size();
                int index = 0;
                int batchCount = 0;
                while (index < size) {
                    batch.put(longSparseArray.keyAt(index), longSparseArray.valueAt(index));
                    index++;
                    batchCount++;
                    if (batchCount == 999) {
                        loadSections(batch);
                        batch = new androidx.collection.LongSparseArray<>(999);
                        batchCount = 0;
                    }
                }
                if (batchCount > 0) {
                    loadSections(batch);
                }
            } else {
                // The column order here fixes the positions 0 to 7 read below: id, name, iconName,
                // links, type, features, schoolId, position.
                StringBuilder newStringBuilder = new StringBuilder("SELECT `id`,`name`,`iconName`,`links`,`type`,`features`,`schoolId`,`position` FROM `section` WHERE `schoolId` IN (");
                int keyCount = longSparseArray.size();
                androidx.room.util.StringUtil.appendPlaceholders(newStringBuilder, keyCount);
                newStringBuilder.append(")");
                String sql = newStringBuilder.toString();
                androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(sql, keyCount + 0);
                int argIndex = 1;
                for (int keyIndex = 0; keyIndex < longSparseArray.size(); keyIndex++) {
                    acquire.bindLong(argIndex, longSparseArray.keyAt(keyIndex));
                    argIndex++;
                }
                Cursor query = androidx.room.util.DBUtil.query(this.database, acquire, true, null);
                try {
                    int columnIndex = androidx.room.util.CursorUtil.getColumnIndex(query, "schoolId");
                    if (columnIndex != -1) {
                        // Collect the section ids first so their filters can be loaded in one pass.
                        androidx.collection.LongSparseArray<ArrayList<FilterEntity>> filtersBySection = new androidx.collection.LongSparseArray<>(10);
                        // First pass over the cursor records each section id from column 0 with an
                        // empty filter list.
                        while (query.moveToNext()) {
                            long sectionId = query.getLong(0);
                            // A repeated section id keeps its first list, so its filters are
                            // queried once.
                            if (((ArrayList) filtersBySection.get(sectionId, null)) == null) {
                                filtersBySection.put(sectionId, new ArrayList<>());
                            }
                        }
                        // Rewinds to before the first row so the second loop reads every row
                        // again; without it, the next moveToNext would return false at once.
                        query.moveToPosition(-1);
                        // Fills filtersBySection before any section object is built, so the second
                        // pass can attach each section's filters.
                        loadFilters(filtersBySection);
                        while (query.moveToNext()) {
                            long schoolId = query.getLong(columnIndex);
                            // Rows whose schoolId is not a key are skipped.
                            ArrayList sections = (ArrayList) longSparseArray.get(schoolId, null);
                            if (sections != null) {
                                // When every column is null the section itself is null, but an
                                // entry is still added.
                                if (query.isNull(0) && query.isNull(1) && query.isNull(2) && query.isNull(3) && query.isNull(4) && query.isNull(5) && query.isNull(6) && query.isNull(7)) {
                                    sectionEntity = null;
                                } else {
                                    sectionEntity = new SectionEntity(query.getLong(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3), query.getInt(4), query.isNull(5) ? null : query.getString(5), query.getLong(6), query.getInt(7));
                                }
                                ArrayList arrayList = (ArrayList) filtersBySection.get(query.getLong(0), null);
                                // A section with no filter rows gets an empty list rather than
                                // null.
                                if (arrayList == null) {
                                    arrayList = new ArrayList();
                                }
                                sections.add(new SectionFilterEntity(sectionEntity, arrayList));
                            }
                        }
                    }
                } finally {
                    query.close();
                }
            }
        }
    }

    @Override // app.database.dao.OrganizationDao
    public final Object clearSchools(kotlin.coroutines.Continuation insertSchoolsContinuation) {
        ClearSchoolsCallable clearSchoolsCallable = new ClearSchoolsCallable(this);
        return androidx.room.CoroutinesRoom.execute(this.database, true, clearSchoolsCallable, insertSchoolsContinuation);
    }

    @Override // app.database.dao.OrganizationDao
    public final Object deleteSchool(final long id, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Callable deleteCallable = new Callable() {
            @Override
            public final Object call() {
                SchoolDao dao = SchoolDao.this;
                androidx.room.SharedSQLiteStatement statement = dao.filterDeleteStatement;
                androidx.sqlite.db.SupportSQLiteStatement boundStatement = statement.acquire();
                boundStatement.bindLong(1, id);
                androidx.room.RoomDatabase db = dao.database;
                // The statement is acquired and bound before the transaction starts; only
                // executeUpdateDelete runs inside it.
                db.beginTransaction();
                try {
                    boundStatement.executeUpdateDelete();
                    // Marking success before endTransaction commits the change; if
                    // executeUpdateDelete throws, this is skipped and endTransaction rolls back.
                    db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    // Released in finally, after endTransaction, so the shared statement is handed
                    // back for reuse even when the delete fails.
                    statement.release(boundStatement);
                }
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, true, deleteCallable, continuation);
    }

    @Override // app.database.dao.OrganizationDao
    public final Object deleteSection(final long id, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Callable deleteCallable = new Callable() {
            @Override
            public final Object call() {
                SchoolDao dao = SchoolDao.this;
                androidx.room.SharedSQLiteStatement statement = dao.sectionDeleteStatement;
                androidx.sqlite.db.SupportSQLiteStatement boundStatement = statement.acquire();
                boundStatement.bindLong(1, id);
                androidx.room.RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    boundStatement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    statement.release(boundStatement);
                }
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, true, deleteCallable, continuation);
    }

    @Override // app.database.dao.OrganizationDao
    public final Object insertSchool(SchoolEntity schoolEntity, kotlin.coroutines.Continuation insertSchoolsContinuation) {
        SchoolInsertCall insertSchoolCallable = new SchoolInsertCall(this, schoolEntity);
        return androidx.room.CoroutinesRoom.execute(this.database, true, insertSchoolCallable, insertSchoolsContinuation);
    }

    @Override // app.database.dao.OrganizationDao
    public final Object insertSchoolList(kotlin.coroutines.Continuation continuation) {
        // The query has no bind arguments, hence 0.
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("select * from schools", 0);
        return androidx.room.CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new InsertSchoolListCallable(this, acquire), continuation);
    }

    @Override // app.database.dao.OrganizationDao
    public final Object insertSchools(List list, kotlin.coroutines.Continuation insertSchoolsContinuation) {
        SectionListFunction insertSchoolsTransaction = new SectionListFunction(this, list);
        return androidx.room.RoomDatabaseKt.withTransaction(this.database, insertSchoolsTransaction, insertSchoolsContinuation);
    }

    @Override // app.database.dao.OrganizationDao
    public final Object insertSection(FilterEntity filterEntity, kotlin.coroutines.Continuation insertSectionsContinuation) {
        // Runs FilterInsertCall with the given filter as a transactional callable.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new FilterInsertCall(this, filterEntity), insertSectionsContinuation);
    }

    @Override // app.database.dao.OrganizationDao
    public final Object insertSectionRecord(SectionEntity sectionEntity, kotlin.coroutines.Continuation insertSectionsContinuation) {
        // Runs SectionInsertCall with the given section as a transactional callable.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new SectionInsertCall(this, sectionEntity), insertSectionsContinuation);
    }

    @Override // app.database.dao.OrganizationDao
    public final kotlinx.coroutines.flow.Flow observeOrganization() {
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("select * from schools", 0);
        // Listing filters and section as well as schools makes edits to those tables trigger a new
        // emission too.
        String[] tableNames = {"filters", "section", "schools"};
        InsertSchoolListCallable observeSchoolsCallable = new InsertSchoolListCallable(this, acquire);
        return androidx.room.CoroutinesRoom.createFlow(this.database, true, tableNames, observeSchoolsCallable);
    }

    @Override // app.database.dao.OrganizationDao
    public final Object replaceSections(ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        // Runs FilterListFunction over arrayList inside one withTransaction block, so its writes
        // commit or roll back together.
        FilterListFunction replaceSectionsTransaction = new FilterListFunction(this, arrayList);
        return androidx.room.RoomDatabaseKt.withTransaction(this.database, replaceSectionsTransaction, continuation);
    }
}
