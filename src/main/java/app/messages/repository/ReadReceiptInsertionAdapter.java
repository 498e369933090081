package app.messages.repository;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import app.data.entity.ReadReceiptEntity;

/**
 * Writes read receipts with INSERT OR REPLACE, so a conflicting row is replaced by the newer
 * receipt rather than kept.
 */
public final class ReadReceiptInsertionAdapter extends k1.h_2 {
    public ReadReceiptInsertionAdapter(final MessagesListDB __db) {
        super(__db);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `ReadReceiptEntity` (`thread_id`,`message_id`,`user_id`,`read_at_timestamp`) VALUES (?,?,?,?)";
    }

    @Override
    public final void d(final r1.f_2 statement,
            final Object o) {
        final ReadReceiptEntity entity = (ReadReceiptEntity) o;
        if (entity.threadId == null) {
            statement.j0(1);
        } else {
            statement.n(1, entity.threadId);
        }
        if (entity.messageId == null) {
            statement.j0(2);
        } else {
            statement.n(2, entity.messageId);
        }
        if (entity.userId == null) {
            statement.j0(3);
        } else {
            statement.n(3, entity.userId);
        }
        // readAtTimestamp is bound directly without a null branch, so slot 4 never receives NULL.
        statement.E(4, entity.readAtTimestamp);
    }
}
