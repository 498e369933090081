package app.database.dao;

import android.database.Cursor;

import app.sections.NotificationGroupEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * One-shot list read, used for the checked-state filter; an empty result gives an empty list.
 */
public final class NotificationGroupListSnapshotCall implements Callable {
    public final NotificationGroupDao dao;
    public final k1.b0_2 query;

    public NotificationGroupListSnapshotCall(NotificationGroupDao notificationGroupDao, k1.b0_2 query) {
        this.dao = notificationGroupDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        NotificationGroupDao notificationGroupDao = this.dao;
        k1.w_2 database = notificationGroupDao.database;
        k1.b0_2 query = this.query;
        Cursor cursor = n1.c_2.b(database, query, false);
        try {
            int idIndex = n1.b_2.b(cursor, "id");
            int nameIndex = n1.b_2.b(cursor, "name");
            int isCheckedIndex = n1.b_2.b(cursor, "isChecked");
            int orgIdIndex = n1.b_2.b(cursor, "org_id");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A null name stays null; a non-zero isChecked value reads as true.
                arrayList.add(new NotificationGroupEntity(cursor.getLong(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(isCheckedIndex) != 0, cursor.getLong(orgIdIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            // The query is released after use, so this call must not be invoked again.
            query.t();
        }
    }
}
