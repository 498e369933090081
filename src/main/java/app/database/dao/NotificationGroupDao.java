/*
 * Room DAO for the NotificationGroupEntity table that implements ItemDao with suspending reads and
 * writes plus one Flow. Each method builds a Callable, either inline or as one of the package's
 * call classes, and hands it to CoroutinesRoom, which runs it off the caller's thread and resumes
 * the continuation with the result. Writes reuse precompiled shared statements held in the fields
 * and run with the in-transaction flag set. Reads acquire a pooled RoomSQLiteQuery, bind its
 * arguments and pass a CancellationSignal. All statements are created once in the constructor from
 * the same database and reused across calls.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.sections.NotificationGroupEntity;

import com.branelor.db.BlackHatDb;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NotificationGroupDao implements ItemDao {
    /**
     * Each shared statement is compiled by Room on first acquire and then reused, and each use
     * acquires it and releases it around one execution.
     */
    public final NotificationGroupDeleteAllQuery deleteAllQuery;
    public final androidx.room.RoomDatabase database;
    public final NotificationGroupInsertAdapter insertAdapter;
    public final NotificationGroupCheckQuery markCheckedQuery;
    public final NotificationGroupUncheckQuery markUncheckedQuery;

    /**
     * Builds every shared statement against the database passed in. The call classes reach those
     * statements and the database through these public fields.
     */
    public NotificationGroupDao(BlackHatDb blackHatDb) {
        this.database = blackHatDb;
        new AtomicBoolean(false);
        this.insertAdapter = new NotificationGroupInsertAdapter(blackHatDb);
        new AtomicBoolean(false);
        this.markCheckedQuery = new NotificationGroupCheckQuery(blackHatDb);
        this.markUncheckedQuery = new NotificationGroupUncheckQuery(blackHatDb);
        this.deleteAllQuery = new NotificationGroupDeleteAllQuery(blackHatDb);
    }

    /**
     * Sets isChecked to 1 for the group with this id, inside a transaction. An unknown id changes
     * nothing, and the call still returns Unit.
     */
    @Override
    public final Object deleteItem(long groupId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Callable markChecked = new Callable() {
            @Override
            public final Object call() {
                NotificationGroupDao notificationGroupDao = NotificationGroupDao.this;
                androidx.room.SharedSQLiteStatement query = notificationGroupDao.markCheckedQuery;
                androidx.sqlite.db.SupportSQLiteStatement statement = query.acquire();
                // The id is bound before the transaction starts. The statement is released in
                // finally, so a failed update does not leave it held.
                statement.bindLong(1, groupId);
                androidx.room.RoomDatabase database = notificationGroupDao.database;
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    query.release(statement);
                }
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, true, markChecked, continuation);
    }

    @Override
    public final Object insertItem(kotlin.coroutines.Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity", 0);
        CancellationSignal signal = new CancellationSignal();
        NotificationGroupListCall listCall = new NotificationGroupListCall(this, query);
        return androidx.room.CoroutinesRoom.execute(this.database, false, signal, listCall, continuation);
    }

    @Override
    public final Object clearItems(kotlin.coroutines.Continuation continuation) {
        NotificationGroupClearCall clearCall = new NotificationGroupClearCall(this);
        return androidx.room.CoroutinesRoom.execute(this.database, true, clearCall, continuation);
    }

    @Override
    public final Object insertItems(List list, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new NotificationGroupInsertListCall(this, list), continuation);
    }

    @Override
    public final Object loadItem(long groupId, kotlin.coroutines.Continuation<? super NotificationGroupEntity> continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity WHERE id = ?", 1);
        query.bindLong(1, groupId);
        CancellationSignal signal = new CancellationSignal();
        Callable loadCall = new Callable() {
            @Override
            public final Object call() {
                String str;
                NotificationGroupEntity notificationGroupEntity;
                androidx.room.RoomDatabase database = NotificationGroupDao.this.database;
                boolean checked = false;
                // The cursor is read directly rather than copied, so it is closed in finally. The
                // query is released there too, so this callable can run only once.
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int isCheckedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
                    int orgIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "org_id");
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        if (cursor.isNull(nameIndex)) {
                            str = null;
                        } else {
                            str = cursor.getString(nameIndex);
                        }
                        // Any non-zero stored value counts as checked. The flag starts false, so a
                        // stored zero leaves it false.
                        if (cursor.getInt(isCheckedIndex) != 0) {
                            checked = true;
                        }
                        notificationGroupEntity = new NotificationGroupEntity(id, str, checked, cursor.getLong(orgIdIndex));
                    } else {
                        notificationGroupEntity = null;
                    }
                    return notificationGroupEntity;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, false, signal, loadCall, continuation);
    }

    @Override
    public final Object removeItem(long groupId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Callable markUnchecked = new Callable() {
            @Override
            public final Object call() {
                NotificationGroupDao notificationGroupDao = NotificationGroupDao.this;
                androidx.room.SharedSQLiteStatement query = notificationGroupDao.markUncheckedQuery;
                androidx.sqlite.db.SupportSQLiteStatement statement = query.acquire();
                statement.bindLong(1, groupId);
                androidx.room.RoomDatabase database = notificationGroupDao.database;
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    query.release(statement);
                }
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, true, markUnchecked, continuation);
    }

    @Override
    public final Object saveSettings(boolean checked, kotlin.coroutines.Continuation loadGroupsCheckedContinuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity WHERE isChecked = ?", 1);
        query.bindLong(1, checked ? 1 : 0);
        CancellationSignal signal = new CancellationSignal();
        NotificationGroupListSnapshotCall listCall = new NotificationGroupListSnapshotCall(this, query);
        return androidx.room.CoroutinesRoom.execute(this.database, false, signal, listCall, loadGroupsCheckedContinuation);
    }

    @Override
    public final kotlinx.coroutines.flow.Flow observeSettings() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity", 0);
        // Writes to this table, including those made by this DAO's own methods, invalidate it and
        // so trigger a new emission.
        String[] strArr = {"NotificationGroupEntity"};
        // The query is not released after each run because the flow reuses it.
        // NotificationGroupFlowCall releases it when it is finalized.
        NotificationGroupFlowCall flowCall = new NotificationGroupFlowCall(this, query);
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, strArr, flowCall);
    }
}
