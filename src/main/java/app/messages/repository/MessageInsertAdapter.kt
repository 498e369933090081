package app.messages.repository

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.entity.FlagDetailsEntity
import app.data.entity.AssociationEntity
import app.data.entity.MessageEntity
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB

/**
 * Binds MessageEntity rows for Room. The bind order must match the 19 columns listed in
 * createQuery, one placeholder each.
 */
class MessageInsertAdapter(val typeConverters: MessagesListDaoImpl, database: MessagesListDB) :
    EntityInsertionAdapter<MessageEntity>(database) {
    /**
     * nullif(?, 0) turns a localId of 0 into NULL, so SQLite assigns a new row id. OR REPLACE
     * overwrites a row whose key already exists.
     */
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `MessageEntity` (`id`,`message_id`,`backendId`,`chat_thread_id`,`content`,`created_at`,`attachments`,`status`,`created_by`,`flagged`,`flag_id`,`messageType`,`association_id`,`title`,`association_type`,`flag_status`,`message_flag_id`,`resolved_at`,`resolution_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: MessageEntity) {
        // Zero here means a new row, through the nullif in createQuery.
        statement.bindLong(1, entity.id)
        if (entity.messageId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.messageId)
        }
        if (entity.backendId == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, entity.backendId)
        }
        if (entity.chatThreadId == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, entity.chatThreadId)
        }
        if (entity.content == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, entity.content)
        }
        if (entity.createdAt == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, entity.createdAt)
        }
        // Attachments are stored as one Gson JSON string. A null list becomes the text "null", not
        // SQL NULL.
        val path: String = typeConverters.attachmentConverter.gson.toJson(entity.attachments)
        if (path == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, path)
        }
        statement.bindLong(8, entity.status.toLong())
        if (entity.createdBy == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, entity.createdBy)
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        val flagged: Int = if (entity.isFlagged) 1 else 0
        statement.bindLong(10, flagged.toLong())
        if (entity.flagId == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, entity.flagId)
        }
        if (entity.messageType == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, entity.messageType)
        }
        // The embedded association fills columns 13 to 15. When it is absent, all three are NULL.
        val association: AssociationEntity? = entity.association
        if (association != null) {
            val associationId: String? = association.associationId
            if (associationId == null) {
                statement.bindNull(13)
            } else {
                statement.bindString(13, associationId)
            }
            val title: String? = association.title
            if (title == null) {
                statement.bindNull(14)
            } else {
                statement.bindString(14, title)
            }
            val type: String? = association.type
            if (type == null) {
                statement.bindNull(15)
            } else {
                statement.bindString(15, type)
            }
        } else {
            statement.bindNull(13)
            statement.bindNull(14)
            statement.bindNull(15)
        }
        // The flag details fill columns 16 to 19. The early return skips the NULL bindings below,
        // which apply only when flagDetails is null.
        val flagDetails: FlagDetailsEntity? = entity.flagDetails
        if (flagDetails != null) {
            val status: String? = flagDetails.status
            if (status == null) {
                statement.bindNull(16)
            } else {
                statement.bindString(16, status)
            }
            val messageFlagId: String? = flagDetails.messageFlagId
            if (messageFlagId == null) {
                statement.bindNull(17)
            } else {
                statement.bindString(17, messageFlagId)
            }
            val resolvedAt: String? = flagDetails.resolvedAt
            if (resolvedAt == null) {
                statement.bindNull(18)
            } else {
                statement.bindString(18, resolvedAt)
            }
            val resolutionType: String? = flagDetails.resolutionType
            if (resolutionType == null) {
                statement.bindNull(19)
            } else {
                statement.bindString(19, resolutionType)
            }
            return
        }
        statement.bindNull(16)
        statement.bindNull(17)
        statement.bindNull(18)
        statement.bindNull(19)
    }
}
