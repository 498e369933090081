package app.messages.repository;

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

import k1.b0_2;
import k1.w_2;

/**
 * Runs the query inside a transaction and returns the first row as one message with its sender and
 * read receipts, or null when there are no rows.
 */
public final class FindMessageCallable implements Callable {
    public final MessagesListDaoImpl dao;
    public final b0_2 database;

    public FindMessageCallable(MessagesListDaoImpl dao, b0_2 statement) {
        this.dao = dao;
        this.database = statement;
    }

    @Override
    public final Object call() {
        Cursor cursor;
        b0_2 statement = this.database;
        MessagesListDaoImpl dao = this.dao;
        w_2 db = dao.database;
        // Opens the transaction that n commits and j ends on every path below.
        db.c();
        Throwable throwable;
        label:
        {
            try {
                // Opening the query is the first step that can throw; a failure skips cursor
                // cleanup because no cursor exists yet.
                cursor = n1.c_2.b(db, statement, true);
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
                    idIndex = n1.b_2.b(cursor, "id");
                    messageIdIndex = n1.b_2.b(cursor, "message_id");
                    backendIdIndex = n1.b_2.b(cursor, "backendId");
                    chatThreadIdIndex = n1.b_2.b(cursor, "chat_thread_id");
                    contentIndex = n1.b_2.b(cursor, "content");
                    createdAtIndex = n1.b_2.b(cursor, "created_at");
                    attachmentsIndex = n1.b_2.b(cursor, "attachments");
                    statusIndex = n1.b_2.b(cursor, "status");
                    createdByIndex = n1.b_2.b(cursor, "created_by");
                    flaggedIndex = n1.b_2.b(cursor, "flagged");
                    flagIdIndex = n1.b_2.b(cursor, "flag_id");
                    messageTypeIndex = n1.b_2.b(cursor, "messageType");
                    associationIdIndex = n1.b_2.b(cursor, "association_id");
                } catch (Throwable e) {
                    throwable = e;
                    break labelBody;
                }
                MessageAndParticipant result;
                try {
                    int titleIndex = n1.b_2.b(cursor, "title");
                    int associationTypeIndex = n1.b_2.b(cursor, "association_type");
                    int flagStatusIndex = n1.b_2.b(cursor, "flag_status");
                    int messageFlagIdIndex = n1.b_2.b(cursor, "message_flag_id");
                    int resolvedAtIndex = n1.b_2.b(cursor, "resolved_at");
                    int resolutionTypeIndex = n1.b_2.b(cursor, "resolution_type");
                    o.b_2<String, ParticipantEntity> participantsMap = new o.b_2<>();
                    o.b_2<String, ArrayList<ReadReceiptEntity>> readReceiptsMap = new o.b_2<>();
                    // Keys are gathered from every row even though only the first is returned, so
                    // the dao loads participants and receipts for all rows of the query.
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
                    // Rewinds so moveToFirst below lands on the row that was already scanned.
                    cursor.moveToPosition(-1);
                    dao.fillParticipants(participantsMap);
                    dao.attachReadReceipts(readReceiptsMap);
                    // An empty result gives null instead of a MessageAndParticipant with a null
                    // message.
                    if (cursor.moveToFirst()) {
                        o.h_2 readReceiptsLookup;
                        o.h_2 participantsLookup;
                        MessageEntity messageEntity;
                        labelBody2:
                        {
                            // The all-null test is split in stages, but the message is null only
                            // when all nineteen columns are null, the same rule as the list
                            // loaders.
                            if (cursor.isNull(idIndex) && cursor.isNull(messageIdIndex) && cursor.isNull(backendIdIndex)
                                    && cursor.isNull(chatThreadIdIndex) && cursor.isNull(contentIndex)
                                    && cursor.isNull(createdAtIndex) && cursor.isNull(attachmentsIndex)
                                    && cursor.isNull(statusIndex) && cursor.isNull(createdByIndex)
                                    && cursor.isNull(flaggedIndex) && cursor.isNull(flagIdIndex)
                                    && cursor.isNull(messageTypeIndex)) {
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
                            // Read without a null check, the way getLong reads SQL NULL.
                            long id = cursor.getLong(idIndex);
                            String messageId = cursor.isNull(messageIdIndex) ? null : cursor.getString(messageIdIndex);
                            String backendId = cursor.isNull(backendIdIndex) ? null : cursor.getString(backendIdIndex);
                            String chatThreadId = cursor.isNull(chatThreadIdIndex) ? null : cursor.getString(chatThreadIdIndex);
                            String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                            String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                            String attachmentsJson = cursor.isNull(attachmentsIndex) ? null : cursor.getString(attachmentsIndex);
                            List<AttachmentEntity> attachments = dao.transactionLock.toAttachmentList(attachmentsJson);
                            int status = cursor.getInt(statusIndex);
                            String createdBy = cursor.isNull(createdByIndex) ? null : cursor.getString(createdByIndex);
                            // Any nonzero value counts as flagged.
                            boolean isFlagged = cursor.getInt(flaggedIndex) != 0;
                            String flagId = cursor.isNull(flagIdIndex) ? null : cursor.getString(flagIdIndex);
                            String messageType = cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex);
                            AssociationEntity association;
                            // Null only when all three association columns are null.
                            if (cursor.isNull(associationIdIndex) && cursor.isNull(titleIndex) && cursor.isNull(associationTypeIndex)) {
                                association = null;
                            } else {
                                String associationId = cursor.isNull(associationIdIndex) ? null : cursor.getString(associationIdIndex);
                                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                                String associationType = cursor.isNull(associationTypeIndex) ? null : cursor.getString(associationTypeIndex);
                                association = new AssociationEntity(associationId, title, associationType);
                            }
                            FlagDetailsEntity flagDetails;
                            // Null only when all four flag columns are null.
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
                        ParticipantEntity participant = !cursor.isNull(createdByIndex) ? (ParticipantEntity) participantsLookup.getOrDefault(cursor.getString(createdByIndex), null) : null;
                        ArrayList readReceiptsOrNull;
                        if (!cursor.isNull(chatThreadIdIndex)) {
                            readReceiptsOrNull = (ArrayList) readReceiptsLookup.getOrDefault(cursor.getString(chatThreadIdIndex), null);
                        } else {
                            readReceiptsOrNull = null;
                        }
                        // A missing or unmatched thread id yields an empty list, never null.
                        ArrayList readReceipts = readReceiptsOrNull == null ? new ArrayList<>() : readReceiptsOrNull;
                        result = new MessageAndParticipant(messageEntity, participant, readReceipts);
                    } else {
                        result = null;
                    }
                    // Commits only after the result is fully built; an exception before this
                    // leaves the transaction uncommitted when j ends it.
                    db.n();
                } catch (Throwable e) {
                    throwable = e;
                    break labelBody;
                }
                try {
                    cursor.close();
                    // Here t runs on the statement after every query, success or failure, so this
                    // callable runs its statement only once.
                    statement.t();
                } catch (Throwable e) {
                    throwable = e;
                    break label;
                }
                // Ends the transaction only after the cursor is closed, on the success path.
                db.j();
                return result;
            }
            // On failure the cursor is still closed and t run before the original throwable is
            // rethrown.
            try {
                cursor.close();
                statement.t();
            } catch (Throwable e) {
                throwable = e;
                break label;
            }
            db.j();
            throw rethrow(throwable);
        }
        // Reached when the query or cleanup failed; the transaction is still ended before
        // rethrowing.
        db.j();
        throw rethrow(throwable);
    }

    // Throws any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
