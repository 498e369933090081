/*
 * Writes ParticipantEntity rows for replaceChats by mapping each entity's eight fields onto the
 * eight placeholders of an INSERT OR REPLACE. A participant that clashes on a unique key
 * overwrites the stored row. Every field is treated as nullable, so a null getter value is bound
 * as SQL NULL rather than rejected.
 */
package app.chat.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.entity.ParticipantEntity;
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

public final class ParticipantEntityInserter extends androidx.room.EntityInsertionAdapter {
    public ParticipantEntityInserter(MessagesListDB database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Placeholder positions 1 to 8 follow this column list, and bind below must use the same
        // positions. ChatThreadDaoImpl.fillParticipants reads the same eight columns back by
        // index, in this order.
        return "INSERT OR REPLACE INTO `ParticipantEntity` (`userId`,`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`wards`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        ParticipantEntity value = (ParticipantEntity) entity;
        if (value.getUserId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getUserId());
        }
        // The id field feeds the participantId column, so the field and column names differ
        // here.
        if (value.getId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getId());
        }
        if (value.getFirstName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getLastName());
        }
        if (value.getEmail() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getEmail());
        }
        if (value.getAvatarUrl() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getAvatarUrl());
        }
        if (value.getType() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getType());
        }
        // wards is bound with bindString, so the text from getWards is stored as-is;
        // fillParticipants reads it back as a String.
        if (value.getWards() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getWards());
        }
    }
}
