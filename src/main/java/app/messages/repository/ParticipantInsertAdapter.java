/*
 * Writes ParticipantEntity rows for Room: the EntityInsertionAdapter base prepares the SQL from
 * createQuery and calls bind once per entity inserted. bind maps eight getters onto the
 * statement's placeholders in column order.
 */
package app.messages.repository;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import app.data.entity.ParticipantEntity;

public final class ParticipantInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public ParticipantInsertAdapter(MessagesListDB database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With INSERT OR REPLACE, SQLite deletes any row whose key or unique constraint conflicts
        // with the new one before inserting it, so a conflicting insert overwrites the old row
        // instead of failing.
        return "INSERT OR REPLACE INTO `ParticipantEntity` (`userId`,`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`wards`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        // Callers must pass ParticipantEntity objects; anything else fails this cast with a
        // ClassCastException.
        ParticipantEntity participant = (ParticipantEntity)object;
        String userId = participant.getUserId();
        // Placeholders are 1-based and follow the column list, so userId is 1 and wards is 8. A
        // null getter result is bound as SQL NULL through bindNull; a null email, for example,
        // binds NULL at 5.
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        // getId feeds the participantId column, position 2.
        String participantId = participant.getId();
        if (participantId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, participantId);
        }
        String firstName = participant.getFirstName();
        if (firstName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, firstName);
        }
        String lastName = participant.getLastName();
        if (lastName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, lastName);
        }
        String email = participant.getEmail();
        if (email == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, email);
        }
        String avatarUrl = participant.getAvatarUrl();
        if (avatarUrl == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, avatarUrl);
        }
        String type = participant.getType();
        if (type == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, type);
        }
        String wards = participant.getWards();
        if (wards == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, wards);
        }
    }
}
