/*
 * Callable that inserts a list of groups in one transaction using a single reused statement, and
 * returns the row ids as a list in input order.
 */
package app.database.dao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class NotificationGroupInsertListCall implements Callable {
    public final NotificationGroupDao dao;
    public final List groups;

    public NotificationGroupInsertListCall(NotificationGroupDao notificationGroupDao, List list) {
        this.dao = notificationGroupDao;
        this.groups = list;
    }

    @Override
    public final Object call() {
        NotificationGroupDao notificationGroupDao = this.dao;
        androidx.room.RoomDatabase database = notificationGroupDao.database;
        database.beginTransaction();
        ArrayList arrayList;
        try {
            NotificationGroupInsertAdapter notificationGroupInsertAdapter = notificationGroupDao.insertAdapter;
            Collection collection = this.groups;
            // One statement is acquired for the whole loop and bound again for each element, so no
            // row needs a fresh compile.
            androidx.sqlite.db.SupportSQLiteStatement statement = notificationGroupInsertAdapter.acquire();
            try {
                arrayList = new ArrayList(collection.size());
                Iterator it = collection.iterator();
                int index = 0;
                while (it.hasNext()) {
                    notificationGroupInsertAdapter.bind(statement, it.next());
                    // Each id is placed at its element's index. For example, inserting [a, b]
                    // where b already exists gives [id of a, -1] under OR IGNORE.
                    arrayList.add(index, Long.valueOf(statement.executeInsert()));
                    index++;
                }
            } finally {
                notificationGroupInsertAdapter.release(statement);
            }
            // Success is marked only after every row is inserted, so an exception on any element
            // rolls back all earlier rows.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return arrayList;
    }
}
