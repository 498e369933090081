package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.notifications2.LoadGroupsCheckedContinuation;
import app.sections.NotificationGroupEntity;

import com.branelor.db.BlackHatDb;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Notification group data access; each call wraps its SQL in a Callable run on the database
 * through helper calls.
 */
public final class NotificationGroupDao implements ItemDao {
    public final NotificationGroupDeleteAllQuery deleteAllQuery;
    /**
     * Every statement and adapter below is bound to this same database.
     */
    public final k1.w_2 database;
    public final NotificationGroupInsertAdapter insertAdapter;
    public final NotificationGroupCheckQuery markCheckedQuery;
    public final NotificationGroupUncheckQuery markUncheckedQuery;

    public NotificationGroupDao(BlackHatDb blackHatDb) {
        this.database = blackHatDb;
        // This AtomicBoolean is created but not stored.
        new AtomicBoolean(false);
        this.insertAdapter = new NotificationGroupInsertAdapter(blackHatDb);
        new AtomicBoolean(false);
        this.markCheckedQuery = new NotificationGroupCheckQuery(blackHatDb);
        this.markUncheckedQuery = new NotificationGroupUncheckQuery(blackHatDb);
        this.deleteAllQuery = new NotificationGroupDeleteAllQuery(blackHatDb);
    }

    /**
     * Despite the name, this sets isChecked = 1 on the given group and deletes no row.
     */
    @Override
    public final Object deleteItem(long groupId, up.d_2<? super qp.l_2> continuation) {
        Callable markChecked = new Callable() {
            @Override
            public final Object call() {
                NotificationGroupDao notificationGroupDao = NotificationGroupDao.this;
                k1.f0_2 query = notificationGroupDao.markCheckedQuery;
                r1.f_2 statement = query.a();
                // The group id binds to the single WHERE placeholder.
                statement.E(1, groupId);
                k1.w_2 database = notificationGroupDao.database;
                database.c();
                try {
                    statement.q();
                    database.n();
                    // The transaction is marked successful only after the update returns.
                    return qp.l_2.a;
                } finally {
                    database.j();
                    // The shared statement is handed back after the transaction ends, so later
                    // calls can reuse it.
                    query.c(statement);
                }
            }
        };
        return bh.g_2.z(this.database, markChecked, continuation);
    }

    /**
     * Despite the name, this reads every notification group and inserts nothing.
     */
    @Override
    public final Object insertItem(NotificationGroupContinuation continuation) {
        // The first argument is the number of bind placeholders; this query has none.
        k1.b0_2 query = k1.b0_2.g(0, "SELECT * FROM NotificationGroupEntity");
        CancellationSignal signal = new CancellationSignal();
        NotificationGroupListCall listCall = new NotificationGroupListCall(this, query);
        return bh.g_2.A(this.database, false, signal, listCall, continuation);
    }

    /**
     * Removes all notification groups.
     */
    @Override
    public final Object clearItems(NotificationGroupContinuation continuation) {
        NotificationGroupClearCall clearCall = new NotificationGroupClearCall(this);
        return bh.g_2.z(this.database, clearCall, continuation);
    }

    /**
     * Batch insert; groups whose ids already exist are left unchanged by INSERT OR IGNORE.
     */
    @Override
    public final Object insertItems(List list, NotificationGroupContinuation continuation) {
        return bh.g_2.z(this.database, new NotificationGroupInsertListCall(this, list), continuation);
    }

    /**
     * Loads one group by id, or null when no row has that id.
     */
    @Override
    public final Object loadItem(long groupId, up.d_2<? super NotificationGroupEntity> continuation) {
        k1.b0_2 query = k1.b0_2.g(1, "SELECT * FROM NotificationGroupEntity WHERE id = ?");
        query.E(1, groupId);
        CancellationSignal signal = new CancellationSignal();
        Callable loadCall = new Callable() {
            @Override
            public final Object call() {
                String str;
                NotificationGroupEntity notificationGroupEntity;
                k1.w_2 database = NotificationGroupDao.this.database;
                // Stays false unless the stored isChecked value is non-zero.
                boolean checked = false;
                Cursor cursor = n1.c_2.b(database, query, false);
                try {
                    int idIndex = n1.b_2.b(cursor, "id");
                    int nameIndex = n1.b_2.b(cursor, "name");
                    int isCheckedIndex = n1.b_2.b(cursor, "isChecked");
                    int orgIdIndex = n1.b_2.b(cursor, "org_id");
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        if (cursor.isNull(nameIndex)) {
                            str = null;
                        } else {
                            str = cursor.getString(nameIndex);
                        }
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
                    // The one-shot query is released together with the cursor.
                    query.t();
                }
            }
        };
        return bh.g_2.A(this.database, false, signal, loadCall, continuation);
    }

    /**
     * Despite the name, this sets isChecked = 0 on the given group and deletes no row.
     */
    @Override
    public final Object removeItem(long groupId, up.d_2<? super qp.l_2> continuation) {
        Callable markUnchecked = new Callable() {
            @Override
            public final Object call() {
                NotificationGroupDao notificationGroupDao = NotificationGroupDao.this;
                k1.f0_2 query = notificationGroupDao.markUncheckedQuery;
                r1.f_2 statement = query.a();
                statement.E(1, groupId);
                k1.w_2 database = notificationGroupDao.database;
                database.c();
                try {
                    statement.q();
                    database.n();
                    return qp.l_2.a;
                } finally {
                    database.j();
                    query.c(statement);
                }
            }
        };
        return bh.g_2.z(this.database, markUnchecked, continuation);
    }

    /**
     * Despite the name, this reads the groups whose isChecked equals the given flag.
     */
    @Override
    public final Object saveSettings(boolean checked, LoadGroupsCheckedContinuation loadGroupsCheckedContinuation) {
        k1.b0_2 query = k1.b0_2.g(1, "SELECT * FROM NotificationGroupEntity WHERE isChecked = ?");
        // The flag is bound as 1 or 0 to match the stored integer values.
        query.E(1, checked ? 1 : 0);
        CancellationSignal signal = new CancellationSignal();
        NotificationGroupListSnapshotCall listCall = new NotificationGroupListSnapshotCall(this, query);
        return bh.g_2.A(this.database, false, signal, listCall, loadGroupsCheckedContinuation);
    }

    /**
     * Returns a flow of all groups that emits again whenever NotificationGroupEntity changes.
     */
    @Override
    public final kotlinx.coroutines.flow.g0_2 observeSettings() {
        k1.b0_2 query = k1.b0_2.g(0, "SELECT * FROM NotificationGroupEntity");
        // The table names listed here determine which changes make the flow emit; a query over
        // another table would need it listed.
        String[] strArr = {"NotificationGroupEntity"};
        NotificationGroupFlowCall flowCall = new NotificationGroupFlowCall(this, query);
        return bh.g_2.w(this.database, false, strArr, flowCall);
    }
}
