package app.chat.db;

import app.data.entity.ParticipantEntity;
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

/**
 * Binds all eight ParticipantEntity columns; index n in d must match the nth column named in the
 * SQL.
 */
public final class ParticipantEntityInserter extends k1.h_2 {
    public ParticipantEntityInserter(MessagesListDB database) {
        super(database);
    }

    @Override
    public String b() {
        // OR REPLACE lets a participant already stored be refreshed by inserting it again instead
        // of raising a conflict.
        return "INSERT OR REPLACE INTO `ParticipantEntity` (`userId`,`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`wards`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public void d(r1.f_2 statement, Object entity) {
        ParticipantEntity value = (ParticipantEntity) entity;
        if (value.userId == null) {
            statement.j0(1);
        } else {
            statement.n(1, value.userId);
        }
        // The entityId field feeds the participantId column, so the field and column names differ
        // here.
        if (value.entityId == null) {
            statement.j0(2);
        } else {
            statement.n(2, value.entityId);
        }
        if (value.firstName == null) {
            statement.j0(3);
        } else {
            statement.n(3, value.firstName);
        }
        if (value.lastName == null) {
            statement.j0(4);
        } else {
            statement.n(4, value.lastName);
        }
        if (value.email == null) {
            statement.j0(5);
        } else {
            statement.n(5, value.email);
        }
        if (value.avatarUrl == null) {
            statement.j0(6);
        } else {
            statement.n(6, value.avatarUrl);
        }
        if (value.type == null) {
            statement.j0(7);
        } else {
            statement.n(7, value.type);
        }
        // wards is bound as one string value; the entity must hold it already serialized.
        if (value.wards == null) {
            statement.j0(8);
        } else {
            statement.n(8, value.wards);
        }
    }
}
