/*
 * Looks up a message inside a database transaction and returns it as a MessageAndParticipant with
 * its sender and its thread's read receipts, or null when the query yields no row. call walks the
 * cursor twice. The first pass records every distinct created_by and chat_thread_id as map keys,
 * and the DAO's fillParticipants and attachReadReceipts are then handed those maps. After that,
 * only the first row is turned into entities, whose sender and receipts come from the maps. Every
 * path that opened the cursor closes it and releases the statement, and every path ends the
 * transaction.
 */
package app.messages.repository;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.collection.ArrayMap;
import android.database.Cursor;

import app.data.entity.AssociationEntity;
import app.data.entity.AttachmentEntity;
import app.data.entity.FlagDetailsEntity;
import app.data.entity.MessageAndParticipant;
import app.data.entity.MessageEntity;
import app.data.entity.ParticipantEntity;
import app.data.entity.ReadReceiptEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

public final class FindMessageCallable implements Callable {
    public final MessagesListDaoImpl dao;
    /**
     * Holds the prepared query passed to the constructor; call runs it and releases it once the
     * cursor has been opened and closed.
     */
    public final RoomSQLiteQuery database;

    public FindMessageCallable(MessagesListDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.database = statement;
    }

    @Override
    public final Object call() {
        Cursor cursor;
        RoomSQLiteQuery statement = this.database;
        MessagesListDaoImpl dao = this.dao;
        // The transaction and the query both go through the DAO's RoomDatabase.
        RoomDatabase db = dao.database;
        // The transaction opens before the query and stays open across the two DAO calls that fill
        // the maps; it commits only if setTransactionSuccessful below is reached, otherwise
        // endTransaction rolls it back.
        db.beginTransaction();
        Throwable throwable;
        label:
        {
            try {
                // If the query itself fails there is no cursor to close, so control jumps straight
                // to ending the transaction and rethrowing.
                cursor = DBUtil.query(db, statement, true);
            } catch (Throwable e) {
                throwable = e;
                break label;
            }
            labelBody:
            {
                int idIndex;
                int messageIdIndex;
                int backendIdIndex;
                int chatThreadIdIndex;
                int contentIndex;
                int createdAtIndex;
                int attachmentsIndex;
                int statusIndex;
                int createdByIndex;
                int flaggedIndex;
                int flagIdIndex;
                int messageTypeIndex;
                int associationIdIndex;
                try {
                    // Each lookup throws if the result set lacks the column, which sends control
                    // to the cleanup path that closes the cursor and releases the statement.
                    idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_id");
                    backendIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backendId");
                    chatThreadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chat_thread_id");
                    contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    attachmentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
                    statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    createdByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_by");
                    flaggedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagged");
                    flagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_id");
                    messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageType");
                    associationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "association_id");
                } catch (Throwable e) {
                    throwable = e;
                    break labelBody;
                }
                MessageAndParticipant result;
                try {
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int associationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "association_type");
                    int flagStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_status");
                    int messageFlagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_flag_id");
                    int resolvedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolved_at");
                    int resolutionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolution_type");
                    ArrayMap<String, ParticipantEntity> participantsMap = new ArrayMap<>();
                    ArrayMap<String, ArrayList<ReadReceiptEntity>> readReceiptsMap = new ArrayMap<>();
                    // Putting null values only records keys, so repeated creators collapse: rows
                    // created by a, b and a leave keys a and b. A thread's list is created only
                    // when its id has no entry yet, so a thread on several rows still gets one
                    // entry.
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(createdByIndex)) {
                            participantsMap.put(cursor.getString(createdByIndex), null);
                        }
                        if (!cursor.isNull(chatThreadIdIndex)) {
                            String threadId = cursor.getString(chatThreadIdIndex);
                            if ((ArrayList<ReadReceiptEntity>) readReceiptsMap.getOrDefault(threadId, null) == null) {
                                readReceiptsMap.put(threadId, new ArrayList<>());
                            }
                        }
                    }
                    // Rewinds to before the first row, because the first pass has run the cursor
                    // past its end; moveToFirst below then reads row 0.
                    cursor.moveToPosition(-1);
                    // Both calls receive the maps built above; the lookups further down read
                    // whatever these calls leave in them.
                    dao.fillParticipants(participantsMap);
                    dao.attachReadReceipts(readReceiptsMap);
                    // Only the first row becomes the result; any further rows only contribute keys
                    // in the first pass. With zero rows the result is null and the transaction is
                    // still marked successful.
                    if (cursor.moveToFirst()) {
                        androidx.collection.SimpleArrayMap readReceiptsLookup;
                        androidx.collection.SimpleArrayMap participantsLookup;
                        MessageEntity messageEntity;
                        labelBody2:
                        {
                            // The entity is null only when all twelve message columns,
                            // association_id and the six association and flag columns are null. If
                            // any of them holds a value, say only title, an entity is built
                            // anyway, and each string field read from a null column is null.
                            if (cursor.isNull(idIndex) && cursor.isNull(messageIdIndex) && cursor.isNull(backendIdIndex)
                                    && cursor.isNull(chatThreadIdIndex) && cursor.isNull(contentIndex)
                                    && cursor.isNull(createdAtIndex) && cursor.isNull(attachmentsIndex)
                                    && cursor.isNull(statusIndex) && cursor.isNull(createdByIndex)
                                    && cursor.isNull(flaggedIndex) && cursor.isNull(flagIdIndex)
                                    && cursor.isNull(messageTypeIndex)) {
                                // Every branch points both lookups at the same two maps, so the
                                // later reads see the filled maps whichever branch ran.
                                readReceiptsLookup = readReceiptsMap;
                                if (cursor.isNull(associationIdIndex)) {
                                    participantsLookup = participantsMap;
                                    if (cursor.isNull(titleIndex) && cursor.isNull(associationTypeIndex) && cursor.isNull(flagStatusIndex) && cursor.isNull(messageFlagIdIndex) && cursor.isNull(resolvedAtIndex) && cursor.isNull(resolutionTypeIndex)) {
                                        messageEntity = null;
                                        break labelBody2;
                                    }
                                } else {
                                    participantsLookup = participantsMap;
                                }
                            } else {
                                readReceiptsLookup = readReceiptsMap;
                                participantsLookup = participantsMap;
                            }
                            long id = cursor.getLong(idIndex);
                            String messageId = cursor.isNull(messageIdIndex) ? null : cursor.getString(messageIdIndex);
                            String backendId = cursor.isNull(backendIdIndex) ? null : cursor.getString(backendIdIndex);
                            String chatThreadId = cursor.isNull(chatThreadIdIndex) ? null : cursor.getString(chatThreadIdIndex);
                            String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                            String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                            String attachmentsJson = cursor.isNull(attachmentsIndex) ? null : cursor.getString(attachmentsIndex);
                            // The attachments text goes to the DAO's converter, null included;
                            // whatever it returns becomes the entity's list.
                            List<AttachmentEntity> attachments = dao.attachmentConverter.parseAttachments(attachmentsJson);
                            int status = cursor.getInt(statusIndex);
                            String createdBy = cursor.isNull(createdByIndex) ? null : cursor.getString(createdByIndex);
                            // flagged is stored as an integer: 0 gives false and any other value,
                            // such as 1, gives true.
                            boolean isFlagged = cursor.getInt(flaggedIndex) != 0;
                            String flagId = cursor.isNull(flagIdIndex) ? null : cursor.getString(flagIdIndex);
                            String messageType = cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex);
                            AssociationEntity association;
                            // An association is built when any of its three columns is set; with
                            // only title present it carries that title and a null id and type.
                            if (cursor.isNull(associationIdIndex) && cursor.isNull(titleIndex) && cursor.isNull(associationTypeIndex)) {
                                association = null;
                            } else {
                                String associationId = cursor.isNull(associationIdIndex) ? null : cursor.getString(associationIdIndex);
                                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                                String associationType = cursor.isNull(associationTypeIndex) ? null : cursor.getString(associationTypeIndex);
                                association = new AssociationEntity(associationId, title, associationType);
                            }
                            FlagDetailsEntity flagDetails;
                            // Flag details follow the same rule over their four columns,
                            // independent of flagged, so isFlagged can be true while flagDetails
                            // is null.
                            if (cursor.isNull(flagStatusIndex) && cursor.isNull(messageFlagIdIndex) && cursor.isNull(resolvedAtIndex) && cursor.isNull(resolutionTypeIndex)) {
                                flagDetails = null;
                            } else {
                                String flagStatus = cursor.isNull(flagStatusIndex) ? null : cursor.getString(flagStatusIndex);
                                String messageFlagId = cursor.isNull(messageFlagIdIndex) ? null : cursor.getString(messageFlagIdIndex);
                                String resolvedAt = cursor.isNull(resolvedAtIndex) ? null : cursor.getString(resolvedAtIndex);
                                String resolutionType = cursor.isNull(resolutionTypeIndex) ? null : cursor.getString(resolutionTypeIndex);
                                flagDetails = new FlagDetailsEntity(flagStatus, messageFlagId, resolvedAt, resolutionType);
                            }
                            messageEntity = new MessageEntity(id, messageId, backendId, chatThreadId, content, createdAt, attachments, association, status, createdBy, isFlagged, flagId, flagDetails, messageType);
                        }
                        // The sender is null when created_by is null or when the map holds no
                        // value for that id after fillParticipants.
                        ParticipantEntity participant = !cursor.isNull(createdByIndex) ? (ParticipantEntity) participantsLookup.getOrDefault(cursor.getString(createdByIndex), null) : null;
                        ArrayList readReceiptsOrNull;
                        if (!cursor.isNull(chatThreadIdIndex)) {
                            readReceiptsOrNull = (ArrayList) readReceiptsLookup.getOrDefault(cursor.getString(chatThreadIdIndex), null);
                        } else {
                            readReceiptsOrNull = null;
                        }
                        // The receipts list is never null: a null thread id or a missing entry
                        // yields a fresh empty list.
                        ArrayList readReceipts = readReceiptsOrNull == null ? new ArrayList<>() : readReceiptsOrNull;
                        result = new MessageAndParticipant(messageEntity, participant, readReceipts);
                    } else {
                        result = null;
                    }
                    // Marked successful only after the row is fully built, so a failure while
                    // reading it leaves the transaction to roll back.
                    db.setTransactionSuccessful();
                } catch (Throwable e) {
                    throwable = e;
                    break labelBody;
                }
                // Success path: close the cursor and release the statement before ending the
                // transaction; if either throws, that error is rethrown instead of the result
                // being returned.
                try {
                    cursor.close();
                    statement.release();
                } catch (Throwable e) {
                    throwable = e;
                    break label;
                }
                db.endTransaction();
                return result;
            }
            // Failure path after the cursor opened: the same cleanup runs, then the caught error
            // is rethrown; an error from cleanup replaces it.
            try {
                cursor.close();
                statement.release();
            } catch (Throwable e) {
                throwable = e;
                break label;
            }
            db.endTransaction();
            throw rethrow(throwable);
        }
        // Reached when the query or a cleanup step threw; the transaction is ended before the
        // error propagates.
        db.endTransaction();
        throw rethrow(throwable);
    }

    // Throws any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is erased, so the throwable leaves unchanged and unwrapped; the
        // RuntimeException return type only lets callers write throw rethrow(...) so the compiler
        // treats the path as ended.
        throw (T) throwable;
    }
}
