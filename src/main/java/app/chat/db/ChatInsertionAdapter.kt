/*
 * Writes a ChatEntity into the chats table as a single INSERT OR REPLACE statement. createQuery
 * supplies the SQL with fifteen placeholders, and bind fills each placeholder from the entity in
 * column order. Nullable text fields become SQL NULL, booleans become 1 or 0, and the wards list
 * is turned into one string by the dao's converter. Room's EntityInsertionAdapter prepares the
 * statement from createQuery and calls bind once for each entity inserted.
 */
package app.chat.db

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.chat.model.ChatEntity
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB

class ChatInsertionAdapter(val dao: ChatThreadDaoImpl, `__db`: MessagesListDB) :
    EntityInsertionAdapter<ChatEntity>(`__db`) {

    /**
     * The placeholder order must match the bind indexes below, and on a constraint conflict the
     * existing row is replaced rather than the insert failing.
     */
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `chats` (`chatThreadId`,`term_id`,`class_id`,`channel`,`title`,`attachment_count`,`last_message_content`,`last_message_send_at`,`unread_messages`,`unread_messages_count`,`total_participants`,`flagged_message`,`flagged`,`wards`,`sent_by`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Statement indexes are 1-based and follow the column list, so index 1 is chatThreadId and
     * index 15 is sent_by.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: ChatEntity) {
        if (entity.chatThreadId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(
                1, entity.chatThreadId
            )
        }
        if (entity.termId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.termId)
        }
        if (entity.classId == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, entity.classId)
        }
        if (entity.channel == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, entity.channel)
        }
        if (entity.title == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, entity.title)
        }
        // Numeric fields are non-null on the entity and are bound as SQLite integers through
        // toLong.
        statement.bindLong(
            6, entity.attachmentCount.toLong()
        )
        if (entity.lastMessageContent == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, entity.lastMessageContent)
        }
        if (entity.lastMessageSendAt == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, entity.lastMessageSendAt)
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        val _tmp: Int = if (entity.unreadMessages) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        statement.bindLong(
            10, entity.unreadMessagesCount.toLong()
        )
        statement.bindLong(
            11,
            entity.totalParticipants.toLong()
        )
        statement.bindLong(
            12, entity.flaggedMessage.toLong()
        )
        val _tmp_1: Int = if (entity.flagged) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        // The wards list is stored as one text value produced by the dao's converter, and a null
        // result binds NULL to column 14.
        val _tmp_2: String? = dao.converter.fromStringList(entity.wards)
        if (_tmp_2 == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, _tmp_2)
        }
        if (entity.sentBy == null) {
            statement.bindNull(15)
        } else {
            statement.bindString(15, entity.sentBy)
        }
    }
}
