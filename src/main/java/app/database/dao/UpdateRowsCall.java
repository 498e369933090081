package app.database.dao;

import java.util.concurrent.Callable;

/**
 * Runs the device registration update with the two given strings on the row whose id is 1.
 */
public final class UpdateRowsCall implements Callable {
    public final long count;
    public final String key;
    public final DeviceRepository repository;
    public final String value;

    public UpdateRowsCall(DeviceRepository deviceRepository, String str, String str2) {
        this.repository = deviceRepository;
        this.key = str;
        this.value = str2;
        // The target id is fixed at 1, so only the device row with that id is updated.
        this.count = 1;
    }

    @Override
    public final Object call() {
        DeviceRepository deviceRepository = this.repository;
        k1.f0_2 query = deviceRepository.deviceRegistrationQuery;
        r1.f_2 statement = query.a();
        String str = this.key;
        // Null arguments are bound as SQL NULL.
        if (str == null) {
            statement.j0(1);
        } else {
            statement.n(1, str);
        }
        String str2 = this.value;
        if (str2 == null) {
            statement.j0(2);
        } else {
            statement.n(2, str2);
        }
        statement.E(3, this.count);
        k1.w_2 database = deviceRepository.database;
        database.c();
        try {
            statement.q();
            database.n();
            return qp.l_2.a;
        } finally {
            // The transaction is ended before the statement is handed back to its query for reuse.
            database.j();
            query.c(statement);
        }
    }
}
