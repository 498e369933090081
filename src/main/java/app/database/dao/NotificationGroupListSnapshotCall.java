/*
 * Callable that runs its bound query once and returns every result row as a
 * NotificationGroupEntity in a new list. The DAO uses it for the isChecked filter.
 */
package app.database.dao;

import android.database.Cursor;

import app.sections.NotificationGroupEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class NotificationGroupListSnapshotCall implements Callable {
    public final NotificationGroupDao dao;
    public final androidx.room.RoomSQLiteQuery query;

    public NotificationGroupListSnapshotCall(NotificationGroupDao notificationGroupDao, androidx.room.RoomSQLiteQuery query) {
        this.dao = notificationGroupDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        NotificationGroupDao notificationGroupDao = this.dao;
        androidx.room.RoomDatabase database = notificationGroupDao.database;
        androidx.room.RoomSQLiteQuery query = this.query;
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // Column indexes are looked up by name once, before the row loop, so the loop only
            // does positional reads.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int isCheckedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
            int orgIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "org_id");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL name becomes null, and a zero isChecked becomes false. id and org_id are
                // read directly as longs.
                arrayList.add(new NotificationGroupEntity(cursor.getLong(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(isCheckedIndex) != 0, cursor.getLong(orgIdIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            // The query goes back to the pool in finally, even when mapping a row throws.
            query.release();
        }
    }
}
