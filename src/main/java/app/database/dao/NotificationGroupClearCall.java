package app.database.dao;

import java.util.concurrent.Callable;

/**
 * Deletes every notification group row inside a transaction.
 */
public final class NotificationGroupClearCall implements Callable {
    public final NotificationGroupDao dao;

    public NotificationGroupClearCall(NotificationGroupDao notificationGroupDao) {
        this.dao = notificationGroupDao;
    }

    @Override
    public final Object call() {
        NotificationGroupDao notificationGroupDao = this.dao;
        k1.f0_2 query = notificationGroupDao.deleteAllQuery;
        r1.f_2 statement = query.a();
        k1.w_2 database = notificationGroupDao.database;
        database.c();
        try {
            statement.q();
            database.n();
            return qp.l_2.a;
        } finally {
            database.j();
            // The shared delete statement is handed back only after the transaction has ended.
            query.c(statement);
        }
    }
}
