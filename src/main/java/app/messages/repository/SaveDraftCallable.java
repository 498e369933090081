package app.messages.repository;

import kotlin.Unit;
import java.util.concurrent.Callable;

import app.data.entity.ParticipantEntity;

/**
 * Stores a message creator's participant row through the INSERT OR IGNORE adapter, so a row
 * already stored (with its wards) is kept rather than overwritten.
 */
public final class SaveDraftCallable implements Callable<Unit> {
    public final MessagesListDaoImpl db;

    public final ParticipantEntity entity;

    public SaveDraftCallable(final MessagesListDaoImpl db, final ParticipantEntity entity) {
        this.db = db;
        this.entity = entity;
    }

    @Override
    public Unit call() {
        db.database.beginTransaction();
        try {
            db.participantInsertionAdapter.insert(entity);
            db.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.database.endTransaction();
        }
    }
}
