package app.messages.repository;

import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.entity.ParticipantEntity;

/**
 * Writes a thread's participants in one transaction through the INSERT OR REPLACE adapter, so
 * fresh participant info replaces rows already stored.
 */
public final class InsertMessagesCallable implements Callable<Unit> {
    public final MessagesListDaoImpl db;

    public final List<ParticipantEntity> entities;

    public InsertMessagesCallable(final MessagesListDaoImpl db, final ArrayList<ParticipantEntity> entities) {
        this.db = db;
        this.entities = entities;
    }

    @Override
    public Unit call() {
        db.database.beginTransaction();
        try {
            db.participantInsertAdapter.insert(entities);
            db.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.database.endTransaction();
        }
    }
}
