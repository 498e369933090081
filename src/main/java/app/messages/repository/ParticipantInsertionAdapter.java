/*
 * Room insertion adapter that writes participant rows, binding each entity's eight string
 * properties in the order of the INSERT column list. Because of OR IGNORE, a row that conflicts
 * with an existing key is skipped and the stored row stays as it was.
 */
package app.messages.repository;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import app.data.entity.ParticipantEntity;

public final class ParticipantInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    public ParticipantInsertionAdapter(final MessagesListDB __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // Placeholder positions are 1-based and must stay aligned with this column order: userId
        // is 1 and wards is 8.
        return "INSERT OR IGNORE INTO `ParticipantEntity` (`userId`,`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`wards`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        // Every property gets the same treatment: bindNull when it is null, otherwise bindString,
        // so a missing value is stored as SQL NULL.
        final ParticipantEntity entity = (ParticipantEntity) o;
        if (entity.getUserId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getUserId());
        }
        // Position 2 is the participantId column, filled from getId().
        if (entity.getId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getId());
        }
        if (entity.getFirstName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getLastName());
        }
        if (entity.getEmail() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getEmail());
        }
        if (entity.getAvatarUrl() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getAvatarUrl());
        }
        if (entity.getType() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getType());
        }
        // Wards are stored as one string value in column 8.
        if (entity.getWards() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getWards());
        }
    }
}
