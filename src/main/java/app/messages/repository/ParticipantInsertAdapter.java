package app.messages.repository;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import app.data.entity.ParticipantEntity;

/**
 * Writes participants with INSERT OR REPLACE, so a row that conflicts on a unique key is replaced
 * instead of making the insert fail.
 */
public final class ParticipantInsertAdapter extends k1.h_2 {
    public ParticipantInsertAdapter(MessagesListDB database) {
        super(database);
    }

    @Override
    public final String b() {
        // The placeholder order fixes the bind indexes in d: 1 userId through 8 wards.
        return "INSERT OR REPLACE INTO `ParticipantEntity` (`userId`,`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`wards`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(r1.f_2 statement, Object object) {
        // Each null field is bound as SQL NULL with j0 and others as text with n; indexes start at
        // 1 and must follow the column list.
        ParticipantEntity participant = (ParticipantEntity)object;
        String userId = participant.userId;
        if (userId == null) {
            statement.j0(1);
        } else {
            statement.n(1, userId);
        }
        String participantId = participant.participantId;
        if (participantId == null) {
            statement.j0(2);
        } else {
            statement.n(2, participantId);
        }
        String firstName = participant.firstName;
        if (firstName == null) {
            statement.j0(3);
        } else {
            statement.n(3, firstName);
        }
        String lastName = participant.lastName;
        if (lastName == null) {
            statement.j0(4);
        } else {
            statement.n(4, lastName);
        }
        String email = participant.email;
        if (email == null) {
            statement.j0(5);
        } else {
            statement.n(5, email);
        }
        String avatarUrl = participant.avatarUrl;
        if (avatarUrl == null) {
            statement.j0(6);
        } else {
            statement.n(6, avatarUrl);
        }
        String type = participant.type;
        if (type == null) {
            statement.j0(7);
        } else {
            statement.n(7, type);
        }
        String wards = participant.wards;
        if (wards == null) {
            statement.j0(8);
        } else {
            statement.n(8, wards);
        }
    }
}
