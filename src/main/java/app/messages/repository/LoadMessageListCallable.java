/*
 * Runs a message query inside a database transaction and turns every row into a
 * MessageAndParticipant, returning them in cursor order as an ArrayList. call walks the cursor
 * twice. The first pass gathers each distinct created_by and chat_thread_id as map keys, and the
 * DAO's fillParticipants and attachReadReceipts are then handed those maps. The second pass builds
 * one entry per row and takes its sender and receipts from the maps. call closes its cursor but
 * keeps the statement, which is released only in finalize, so the same instance can run call more
 * than once.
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

public final class LoadMessageListCallable implements Callable {
    public final MessagesListDaoImpl dao;
    /**
     * Holds the prepared query; this class never releases it inside call, only in finalize.
     */
    public final RoomSQLiteQuery database;

    public LoadMessageListCallable(MessagesListDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.database = statement;
    }

    @Override
    public final Object call() {
        ArrayList result;
        MessagesListDaoImpl dao = this.dao;
        // The local named database is the RoomDatabase, while this.database further down is the
        // query field.
        RoomDatabase database = dao.database;
        // Opening the transaction first keeps the query and the two DAO calls that fill the maps
        // inside one transaction, which commits only if setTransactionSuccessful is reached.
        database.beginTransaction();
        Cursor cursor;
        Throwable _throwable;
        label:
        {
            int idIndex, messageIdIndex, backendIdIndex, chatThreadIdIndex, contentIndex, createdAtIndex,
                    attachmentsIndex, statusIndex, createdByIndex, flaggedIndex, flagIdIndex, messageTypeIndex,
                    associationIdIndex, titleIndex, associationTypeIndex, flagStatusIndex, messageFlagIdIndex,
                    resolvedAtIndex, resolutionTypeIndex;
            MessageEntity messageEntity;
            ParticipantEntity participant;
            AssociationEntity association;
            FlagDetailsEntity flagDetails;
            try {
                // If the query throws, no cursor exists, so control skips the close and goes
                // straight to ending the transaction and rethrowing.
                cursor = DBUtil.query(database, this.database, true);
            } catch (Throwable e) {
                _throwable = e;
                break label;
            }
            labelBody2:
            {
                try {
                    // Any missing column throws here and takes the path that closes the cursor
                    // before rethrowing.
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
                    titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    associationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "association_type");
                    flagStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_status");
                    messageFlagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_flag_id");
                    resolvedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolved_at");
                    resolutionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolution_type");
                    ArrayMap<String, ParticipantEntity> participantsMap = new ArrayMap<>();
                    ArrayMap<String, ArrayList<ReadReceiptEntity>> readReceiptsMap = new ArrayMap<>();
                    // Null map values only mark keys, so each sender id and thread id appears once
                    // however many rows share it; for threads t1, t1, t2 the map ends with two
                    // entries, one empty list per thread.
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
                    // The first pass left the cursor after the last row; rewinding to -1 lets the
                    // second loop start again at row 0. Without it the result would be an empty
                    // list.
                    cursor.moveToPosition(-1);
                    // The second pass reads senders and receipts from these same maps, so both
                    // calls must finish before it starts.
                    dao.fillParticipants(participantsMap);
                    dao.attachReadReceipts(readReceiptsMap);
                    // Sized to the row count, since each row adds exactly one element, including
                    // rows whose entity is null.
                    result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The entity is null only when all nineteen columns are null; one non-null
                        // column, say flag_status, is enough for an entity to be built, with the
                        // other string fields null.
                        if (cursor.isNull(idIndex) && cursor.isNull(messageIdIndex) && cursor.isNull(backendIdIndex)
                                && cursor.isNull(chatThreadIdIndex) && cursor.isNull(contentIndex)
                                && cursor.isNull(createdAtIndex) && cursor.isNull(attachmentsIndex)
                                && cursor.isNull(statusIndex) && cursor.isNull(createdByIndex)
                                && cursor.isNull(flaggedIndex) && cursor.isNull(flagIdIndex)
                                && cursor.isNull(messageTypeIndex) && cursor.isNull(associationIdIndex)
                                && cursor.isNull(titleIndex) && cursor.isNull(associationTypeIndex)
                                && cursor.isNull(flagStatusIndex) && cursor.isNull(messageFlagIdIndex)
                                && cursor.isNull(resolvedAtIndex) && cursor.isNull(resolutionTypeIndex)) {
                            messageEntity = null;
                        } else {
                            long id = cursor.getLong(idIndex);
                            String messageId = cursor.isNull(messageIdIndex) ? null : cursor.getString(messageIdIndex);
                            String backendId = cursor.isNull(backendIdIndex) ? null : cursor.getString(backendIdIndex);
                            String chatThreadId = cursor.isNull(chatThreadIdIndex) ? null : cursor.getString(chatThreadIdIndex);
                            String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                            String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                            String attachmentsJson;
                            if (cursor.isNull(attachmentsIndex)) {
                                attachmentsJson = null;
                            } else {
                                attachmentsJson = cursor.getString(attachmentsIndex);
                            }
                            // The raw attachments text, null included, is handed to the DAO's
                            // converter.
                            List<AttachmentEntity> attachments = dao.attachmentConverter.parseAttachments(attachmentsJson);
                            int status = cursor.getInt(statusIndex);
                            String createdBy = cursor.isNull(createdByIndex) ? null : cursor.getString(createdByIndex);
                            // 0 maps to false and any non-zero value, for example 1, maps to true.
                            boolean isFlagged = cursor.getInt(flaggedIndex) != 0;
                            String flagId = cursor.isNull(flagIdIndex) ? null : cursor.getString(flagIdIndex);
                            String messageType = cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex);
                            // An association exists when any of its three columns holds a value; a
                            // row with only association_type set yields an association with a null
                            // id and title.
                            if ((cursor.isNull(associationIdIndex) && cursor.isNull(titleIndex)) && cursor.isNull(associationTypeIndex)) {
                                association = null;
                            } else {
                                String associationId;
                                if (cursor.isNull(associationIdIndex)) {
                                    associationId = null;
                                } else {
                                    associationId = cursor.getString(associationIdIndex);
                                }
                                String title;
                                if (cursor.isNull(titleIndex)) {
                                    title = null;
                                } else {
                                    title = cursor.getString(titleIndex);
                                }
                                String associationType;
                                if (cursor.isNull(associationTypeIndex)) {
                                    associationType = null;
                                } else {
                                    associationType = cursor.getString(associationTypeIndex);
                                }
                                association = new AssociationEntity(associationId, title, associationType);
                            }
                            // Flag details are built on the same rule over four columns,
                            // independent of the flagged column, so isFlagged and flagDetails can
                            // disagree.
                            if ((cursor.isNull(flagStatusIndex) && cursor.isNull(messageFlagIdIndex)) && cursor.isNull(resolvedAtIndex) && cursor.isNull(resolutionTypeIndex)) {
                                flagDetails = null;
                            } else {
                                String flagStatus;
                                if (cursor.isNull(flagStatusIndex)) {
                                    flagStatus = null;
                                } else {
                                    flagStatus = cursor.getString(flagStatusIndex);
                                }
                                String messageFlagId;
                                if (cursor.isNull(messageFlagIdIndex)) {
                                    messageFlagId = null;
                                } else {
                                    messageFlagId = cursor.getString(messageFlagIdIndex);
                                }
                                String resolvedAt;
                                if (cursor.isNull(resolvedAtIndex)) {
                                    resolvedAt = null;
                                } else {
                                    resolvedAt = cursor.getString(resolvedAtIndex);
                                }
                                String resolutionType;
                                if (cursor.isNull(resolutionTypeIndex)) {
                                    resolutionType = null;
                                } else {
                                    resolutionType = cursor.getString(resolutionTypeIndex);
                                }
                                flagDetails = new FlagDetailsEntity(flagStatus, messageFlagId, resolvedAt, resolutionType);
                            }
                            messageEntity = new MessageEntity(id, messageId, backendId, chatThreadId, content, createdAt, attachments, association, status, createdBy, isFlagged, flagId, flagDetails, messageType);
                        }
                        // The sender is null when created_by is null or the filled map has no
                        // value for it.
                        if (!cursor.isNull(createdByIndex)) {
                            participant = participantsMap.getOrDefault(cursor.getString(createdByIndex), null);
                        } else {
                            participant = null;
                        }
                        ArrayList<ReadReceiptEntity> readReceipts;
                        if (!cursor.isNull(chatThreadIdIndex)) {
                            readReceipts = readReceiptsMap.getOrDefault(cursor.getString(chatThreadIdIndex), null);
                        } else {
                            readReceipts = null;
                        }
                        // Each element gets a non-null receipts list: an empty one when the thread
                        // id is null or has no entry.
                        if (readReceipts == null) {
                            readReceipts = new ArrayList<>();
                        }
                        result.add(new MessageAndParticipant(messageEntity, participant, readReceipts));
                    }
                    // Marked only after every row is built; an exception in any row leaves the
                    // whole transaction uncommitted.
                    database.setTransactionSuccessful();
                } catch (Throwable e) {
                    _throwable = e;
                    break labelBody2;
                }
                // Success path closes the cursor and ends the transaction before returning; an
                // error from close is rethrown in place of the list.
                try {
                    cursor.close();
                } catch (Throwable e) {
                    _throwable = e;
                    break label;
                }
                database.endTransaction();
                return result;
            }
            // Failure path: close the cursor, end the transaction and rethrow the error caught
            // above, unless close throws its own.
            try {
                cursor.close();
            } catch (Throwable e) {
                _throwable = e;
                break label;
            }
            database.endTransaction();
            throw rethrow(_throwable);
        }
        // Reached when the query or a close threw; the transaction still ends before the error
        // propagates.
        database.endTransaction();
        throw rethrow(_throwable);
    }

    @Override
    public final void finalize() {
        // Releases the query when this object is finalized, since call leaves it open for reuse.
        this.database.release();
    }

    // Throws any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // An unchecked, erased cast: the original throwable propagates as is, and the return type
        // only serves the throw rethrow(...) form at the call sites.
        throw (T) throwable;
    }
}
