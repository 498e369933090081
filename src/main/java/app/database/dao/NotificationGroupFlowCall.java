package app.database.dao;

import android.database.Cursor;

import app.sections.NotificationGroupEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * List read that a flow runs again each time the NotificationGroupEntity table changes.
 */
public final class NotificationGroupFlowCall implements Callable {
    public final NotificationGroupDao dao;
    public final k1.b0_2 query;

    public NotificationGroupFlowCall(NotificationGroupDao notificationGroupDao, k1.b0_2 query) {
        this.dao = notificationGroupDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        NotificationGroupDao notificationGroupDao = this.dao;
        Cursor cursor = n1.c_2.b(notificationGroupDao.database, this.query, false);
        try {
            int idIndex = n1.b_2.b(cursor, "id");
            int nameIndex = n1.b_2.b(cursor, "name");
            int isCheckedIndex = n1.b_2.b(cursor, "isChecked");
            int orgIdIndex = n1.b_2.b(cursor, "org_id");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new NotificationGroupEntity(cursor.getLong(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(isCheckedIndex) != 0, cursor.getLong(orgIdIndex)));
            }
            return arrayList;
        } finally {
            // Only the cursor is closed here; the query has to survive for later emissions.
            cursor.close();
        }
    }

    // The query is reused on each flow emission, so it is released only when this call is collected.
    @Override
    public final void finalize() {
        this.query.t();
    }
}
