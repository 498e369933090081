/*
 * Supplies paged lists of messages: Room's LimitOffsetDataSource runs the query one range at a
 * time and hands each range's cursor to convertRows. convertRows makes two passes over that
 * cursor. It first collects distinct sender and thread ids as map keys, then lets the factory's
 * DAO fill those maps, then builds one MessageAndParticipant per row from the row and the maps.
 * The factory supplies the DAO, and its create call passes in the database, the query and the
 * table names.
 */
package app.messages.repository;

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

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

/**
 * Pages message rows and assembles each with its sender and its thread's read receipts, reading
 * the rows through the cursor handed to convertRows.
 */
public final class MessageListDataSource extends androidx.room.paging.LimitOffsetDataSource<MessageAndParticipant> {
    /**
     * The creating factory; convertRows reaches the DAO through it.
     */
    public final MessageListDataSourceFactory factory;

    public MessageListDataSource(MessageListDataSourceFactory factory, RoomDatabase database, RoomSQLiteQuery statement, String... tables) {
        // The true flag asks the superclass to run its queries in a transaction, and tables names
        // what it observes in order to invalidate this source.
        super(database, statement, true, tables);
        this.factory = factory;
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Column positions are looked up by name for each page; a result set missing any of these
        // columns makes the page load throw.
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_id");
        int backendIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backendId");
        int chatThreadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chat_thread_id");
        int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        int attachmentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        int createdByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_by");
        int flaggedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagged");
        int flagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_id");
        int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageType");
        int associationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "association_id");
        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        int associationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "association_type");
        int flagStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_status");
        int messageFlagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_flag_id");
        int resolvedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolved_at");
        int resolutionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolution_type");
        ArrayMap<String, ParticipantEntity> participantsMap = new ArrayMap<>();
        ArrayMap<String, ArrayList<ReadReceiptEntity>> readReceiptsMap = new ArrayMap<>();
        // First pass: collect the keys of the related participants and read receipts.
        while (cursor.moveToNext()) {
            // Only the key is recorded; its value is whatever fillParticipants later leaves for
            // it. This pass assumes the cursor starts before its first row; rows before its
            // starting position would add no keys, although the second pass, which rewinds, still
            // reads them.
            if (!cursor.isNull(createdByIndex)) {
                participantsMap.put(cursor.getString(createdByIndex), null);
            }
            if (!cursor.isNull(chatThreadIdIndex)) {
                String threadId = cursor.getString(chatThreadIdIndex);
                // A thread's entry is created only when the id has none yet, so a thread appearing
                // on several rows still gets one entry.
                if ((ArrayList<ReadReceiptEntity>)readReceiptsMap.getOrDefault(threadId, null) == null) {
                    readReceiptsMap.put(threadId, new ArrayList<>());
                }
            }
        }
        // The first pass stops after the last row; rewinding to -1 is what lets the second loop
        // read the rows again. Without it this page would come back empty.
        cursor.moveToPosition(-1);
        MessageListDataSourceFactory sourceFactory = this.factory;
        // Both DAO calls must run before the second pass, which reads senders and receipts only
        // from these maps.
        sourceFactory.dao.fillParticipants(participantsMap);
        MessagesListDaoImpl dao = sourceFactory.dao;
        dao.attachReadReceipts(readReceiptsMap);
        // The same map seen through its SimpleArrayMap type; the raw lookup result is cast back to
        // a list below.
        androidx.collection.SimpleArrayMap readReceiptsLookup = readReceiptsMap;
        // There is one element per cursor row, so the list size matches the page's row count even
        // when an entity is null.
        ArrayList result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            MessageEntity messageEntity;
            // A row yields a null entity only when all nineteen columns are null; otherwise a
            // MessageEntity is built, and each string read from a null column is null.
            if (cursor.isNull(idIndex) && cursor.isNull(messageIdIndex) && cursor.isNull(backendIdIndex)
                    && cursor.isNull(chatThreadIdIndex) && cursor.isNull(contentIndex) && cursor.isNull(createdAtIndex)
                    && cursor.isNull(attachmentsIndex) && cursor.isNull(statusIndex) && cursor.isNull(createdByIndex)
                    && cursor.isNull(flaggedIndex) && cursor.isNull(flagIdIndex) && cursor.isNull(messageTypeIndex)
                    && cursor.isNull(associationIdIndex) && cursor.isNull(titleIndex)
                    && cursor.isNull(associationTypeIndex) && cursor.isNull(flagStatusIndex)
                    && cursor.isNull(messageFlagIdIndex) && cursor.isNull(resolvedAtIndex)
                    && cursor.isNull(resolutionTypeIndex)) {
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
                // The converter receives the raw text, null included, and its result becomes the
                // attachment list.
                List<AttachmentEntity> attachments = dao.attachmentConverter.parseAttachments(attachmentsJson);
                int status = cursor.getInt(statusIndex);
                String createdBy = cursor.isNull(createdByIndex) ? null : cursor.getString(createdByIndex);
                // Non-zero means flagged: 1 gives true, 0 gives false.
                boolean isFlagged = cursor.getInt(flaggedIndex) != 0;
                String flagId = cursor.isNull(flagIdIndex) ? null : cursor.getString(flagIdIndex);
                String messageType = cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex);
                AssociationEntity association;
                // Any one of the three association columns being set is enough to build an
                // association, with the others arriving as null.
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
                FlagDetailsEntity flagDetails;
                // Flag details are likewise built from four columns when any of them holds a
                // value, without regard to the flagged value read above.
                if ((cursor.isNull(flagStatusIndex) && cursor.isNull(messageFlagIdIndex)) && cursor.isNull(resolvedAtIndex) && cursor.isNull(resolutionTypeIndex)) {
                    flagDetails = null;
                } else {
                    String flagStatus = cursor.isNull(flagStatusIndex) ? null : cursor.getString(flagStatusIndex);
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
            ParticipantEntity participant;
            // A null created_by, or an id that the filled map gives no value for, leaves the
            // sender null.
            if (!cursor.isNull(createdByIndex)) {
                participant = participantsMap.getOrDefault(cursor.getString(createdByIndex), null);
            } else {
                participant = null;
            }
            ArrayList<ReadReceiptEntity> readReceipts;
            if (!cursor.isNull(chatThreadIdIndex)) {
                readReceipts = (ArrayList<ReadReceiptEntity>) readReceiptsLookup.getOrDefault(cursor.getString(chatThreadIdIndex), null);
            } else {
                readReceipts = null;
            }
            // Elements never carry a null receipts list; a missing thread falls back to an empty
            // list.
            if (readReceipts == null) {
                readReceipts = new ArrayList<>();
            }
            result.add(new MessageAndParticipant(messageEntity, participant, readReceipts));
        }
        // The cursor is left open; closing it is up to the caller that passed it in.
        return result;
    }
}
