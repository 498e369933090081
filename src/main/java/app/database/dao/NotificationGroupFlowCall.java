/*
 * Callable used as the body of a Room Flow. Each call runs the stored query, maps every row to a
 * NotificationGroupEntity, and returns the entities in cursor order as a new ArrayList.
 */
package app.database.dao;

import android.database.Cursor;

import app.sections.NotificationGroupEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class NotificationGroupFlowCall implements Callable {
    public final NotificationGroupDao dao;
    public final androidx.room.RoomSQLiteQuery query;

    public NotificationGroupFlowCall(NotificationGroupDao notificationGroupDao, androidx.room.RoomSQLiteQuery query) {
        this.dao = notificationGroupDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        NotificationGroupDao notificationGroupDao = this.dao;
        // Only the cursor is closed here, because the query must stay usable for later emissions.
        Cursor cursor = androidx.room.util.DBUtil.query(notificationGroupDao.database, this.query, false, null);
        try {
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int isCheckedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
            int orgIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "org_id");
            // getCount sizes the list up front. An empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL name maps to null, and isChecked maps to true for any non-zero value.
                arrayList.add(new NotificationGroupEntity(cursor.getLong(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(isCheckedIndex) != 0, cursor.getLong(orgIdIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    // The query is reused on each flow emission, so it is released only when this call is collected.
    @Override
    public final void finalize() {
        this.query.release();
    }
}
