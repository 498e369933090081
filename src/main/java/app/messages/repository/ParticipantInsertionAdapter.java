package app.messages.repository;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import app.data.entity.ParticipantEntity;

/**
 * Binds one ParticipantEntity per row; an existing row with the same key is left untouched,
 * because the statement uses INSERT OR IGNORE.
 */
public final class ParticipantInsertionAdapter extends k1.h_2 {
    public ParticipantInsertionAdapter(final MessagesListDB __db) {
        super(__db);
    }

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `ParticipantEntity` (`userId`,`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`wards`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(final r1.f_2 statement, final Object o) {
        // Each nullable field is bound as SQL NULL when absent. Placeholder positions 1 to 8 must
        // stay in the same order as the column list in b().
        final ParticipantEntity entity = (ParticipantEntity) o;
        if (entity.userId == null) {
            statement.j0(1);
        } else {
            statement.n(1, entity.userId);
        }
        if (entity.participantId == null) {
            statement.j0(2);
        } else {
            statement.n(2, entity.participantId);
        }
        if (entity.firstName == null) {
            statement.j0(3);
        } else {
            statement.n(3, entity.firstName);
        }
        if (entity.lastName == null) {
            statement.j0(4);
        } else {
            statement.n(4, entity.lastName);
        }
        if (entity.email == null) {
            statement.j0(5);
        } else {
            statement.n(5, entity.email);
        }
        if (entity.avatarUrl == null) {
            statement.j0(6);
        } else {
            statement.n(6, entity.avatarUrl);
        }
        if (entity.type == null) {
            statement.j0(7);
        } else {
            statement.n(7, entity.type);
        }
        if (entity.wards == null) {
            statement.j0(8);
        } else {
            statement.n(8, entity.wards);
        }
    }
}
