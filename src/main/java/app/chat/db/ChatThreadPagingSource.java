/*
 * Turns each page of chat rows from the summary query into ParticipantByChatThread items, pairing
 * every chat with its participants. convertRows reads the page cursor twice. The first pass
 * gathers distinct thread ids into a map of empty lists. fillParticipants on the factory's DAO
 * then fills those lists, and the second pass builds the chat entities and attaches the lists.
 * Limits, offsets and invalidation on the listed tables come from Room's LimitOffsetDataSource.
 */
package app.chat.db;

import androidx.room.util.CursorUtil;
import androidx.collection.ArrayMap;
import android.database.Cursor;

import app.data.entity.ParticipantByChatThread;

import app.chat.model.ChatEntity;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

public final class ChatThreadPagingSource extends androidx.room.paging.LimitOffsetDataSource<ParticipantByChatThread> {
    public final ChatThreadPagingSourceFactory factory;

    /**
     * inputTables names the tables whose changes invalidate this source; false tells the base
     * class not to wrap its queries in a transaction.
     */
    public ChatThreadPagingSource(ChatThreadPagingSourceFactory factory, RoomDatabase database, RoomSQLiteQuery statement, String... inputTables) {
        super(database, statement, false, inputTables);
        this.factory = factory;
    }

    @Override
    public ArrayList convertRows(Cursor cursor) {
        int chatThreadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatThreadId");
        int termIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "term_id");
        int classIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "class_id");
        int channelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        int attachmentCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_count");
        int lastMessageContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_content");
        int lastMessageSendAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_send_at");
        int unreadMessagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_messages");
        int unreadMessagesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_messages_count");
        int totalParticipantsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_participants");
        int flaggedMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagged_message");
        int flaggedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagged");
        int wardsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wards");
        int sentByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sent_by");
        // Keys are thread ids, and each value is a list that fillParticipants appends to.
        ArrayMap participantsByThread = new ArrayMap();
        while (cursor.moveToNext()) {
            String threadId = cursor.getString(chatThreadIdIndex);
            // Duplicate thread ids in the page share one list, so they also share the participants
            // added to it.
            if (((ArrayList) participantsByThread.getOrDefault(threadId, null)) == null) {
                participantsByThread.put(threadId, new ArrayList());
            }
        }
        // Rewinds to before the first row so the second loop starts from row 0. Without this, the
        // cursor would already be past the end and the result would be empty.
        cursor.moveToPosition(-1);
        ChatThreadDaoImpl daoImpl = this.factory.dao;
        daoImpl.fillParticipants(participantsByThread);
        // Sized to the cursor's row count, since each row yields exactly one item.
        ArrayList result = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            ChatEntity _entity;
            // A chat entity is built unless every column of the row is null. In that case the item
            // carries a null chat but still gets a participants list.
            if (!cursor.isNull(chatThreadIdIndex) || !cursor.isNull(termIdIndex) || !cursor.isNull(classIdIndex) || !cursor.isNull(channelIndex) || !cursor.isNull(titleIndex) || !cursor.isNull(attachmentCountIndex) || !cursor.isNull(lastMessageContentIndex) || !cursor.isNull(lastMessageSendAtIndex) || !cursor.isNull(unreadMessagesIndex) || !cursor.isNull(unreadMessagesCountIndex) || !cursor.isNull(totalParticipantsIndex) || !cursor.isNull(flaggedMessageIndex) || !cursor.isNull(flaggedIndex) || !cursor.isNull(wardsIndex) || !cursor.isNull(sentByIndex)) {
                String chatThreadId = cursor.isNull(chatThreadIdIndex) ? null : cursor.getString(chatThreadIdIndex);
                String termId = cursor.isNull(termIdIndex) ? null : cursor.getString(termIdIndex);
                String classId = cursor.isNull(classIdIndex) ? null : cursor.getString(classIdIndex);
                String channel = cursor.isNull(channelIndex) ? null : cursor.getString(channelIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                int attachmentCount = cursor.getInt(attachmentCountIndex);
                String lastMessageContent = cursor.isNull(lastMessageContentIndex) ? null : cursor.getString(lastMessageContentIndex);
                String lastMessageSendAt = cursor.isNull(lastMessageSendAtIndex) ? null : cursor.getString(lastMessageSendAtIndex);
                boolean unreadMessages = cursor.getInt(unreadMessagesIndex) != 0;
                int unreadMessagesCount = cursor.getInt(unreadMessagesCountIndex);
                int totalParticipants = cursor.getInt(totalParticipantsIndex);
                int flaggedMessage = cursor.getInt(flaggedMessageIndex);
                boolean flagged = cursor.getInt(flaggedIndex) != 0;
                String wardString = cursor.isNull(wardsIndex) ? null : cursor.getString(wardsIndex);
                List<String> stringList = daoImpl.converter.toStringList(wardString);
                _entity = new ChatEntity(chatThreadId, termId, classId, channel, title, attachmentCount, lastMessageContent, lastMessageSendAt, unreadMessages, unreadMessagesCount, totalParticipants, flaggedMessage, flagged, stringList, cursor.isNull(sentByIndex) ? null : cursor.getString(sentByIndex));
            } else {
                _entity = null;
            }
            String threadId = cursor.getString(chatThreadIdIndex);
            ArrayList participants = (ArrayList) participantsByThread.getOrDefault(threadId, null);
            // Fallback so each item gets a non-null list even if its id is missing from the map.
            if (participants == null) {
                participants = new ArrayList();
            }
            result.add(new ParticipantByChatThread(_entity, participants));
        }
        return result;
    }
}
