/*
 * Implements the chat DAO over a Room database. The blocking methods read one chat, delete chats
 * by class or run the mark-read statement by class. The suspend-style methods hand their work to
 * CoroutinesRoom.execute through small Callable classes that open their own transactions. The
 * constructor builds one reusable statement or insertion adapter per write, all on the same
 * database, and the write paths go through them. loadSummary returns a paging factory rather than
 * rows; its pages come back here through fillParticipants, which joins the cross-ref and
 * participant tables to attach participants to each chat thread id.
 */
package app.chat.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.collection.ArrayMap;
import android.database.Cursor;


import app.data.entity.ParticipantEntity;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import app.chat.model.ChatEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.List;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

public final class ChatThreadDaoImpl implements ChatDao {
    /**
     * Public so the callables, paging source and factory in this package can open transactions and
     * run queries on the same database.
     */
    public final RoomDatabase database;
    public final ChatInsertionAdapter chatThreadInserter;
    public final ParticipantChatThreadCrossRefInserter crossRefInserter;
    public final ParticipantEntityInserter participantInserter;
    public final ChatDeleteByClassIdQuery chatDeleter;

    public final ChatMarkReadByClassIdQuery chatReadMarker;
    /**
     * Shared by findChat and ChatThreadPagingSource to turn the wards column text into a
     * List<String>.
     */
    public final StringListConverter converter = new StringListConverter();

    /**
     * Each write helper is created once and kept, so Room can reuse its compiled statement across
     * calls instead of preparing one per call.
     */
    public ChatThreadDaoImpl(MessagesListDB __db) {
        this.database = __db;
        this.chatThreadInserter = new ChatInsertionAdapter(this, __db);
        this.crossRefInserter = new ParticipantChatThreadCrossRefInserter(__db);
        this.participantInserter = new ParticipantEntityInserter(__db);
        this.chatDeleter = new ChatDeleteByClassIdQuery(__db);
        this.chatReadMarker = new ChatMarkReadByClassIdQuery(__db);
    }

    @Override
    public ChatEntity findChat(String threadId) {
        // Acquires a pooled query with one argument slot; it is released in the finally block
        // below once the cursor is closed.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from chats where chatThreadId = ?", 1);
        // A null id is bound as SQL NULL. Since '= NULL' is never true in SQL, the query then
        // matches no row and the method returns null.
        if (threadId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, threadId);
        }
        RoomDatabase database = this.database;
        // Throws if called from inside a suspending Room transaction, because this method is
        // blocking and must run outside one.
        database.assertNotSuspendingTransaction();
        // Holds the flagged column as a boolean; it stays false when the column is 0 or no row is
        // found.
        boolean flagged = false;
        Cursor cursor = DBUtil.query(database, statement, false);
        try {
            // Column positions are looked up by name, so the reads below do not depend on the
            // column order of 'select *'; a missing column makes the lookup throw.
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
            ChatEntity _result = null;
            // Only the first row is read; with no match the result stays null.
            if (cursor.moveToFirst()) {
                String chatThreadId = cursor.isNull(chatThreadIdIndex) ? null : cursor.getString(chatThreadIdIndex);
                String termId = cursor.isNull(termIdIndex) ? null : cursor.getString(termIdIndex);
                String classId = cursor.isNull(classIdIndex) ? null : cursor.getString(classIdIndex);
                String channel = cursor.isNull(channelIndex) ? null : cursor.getString(channelIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                int attachmentCount = cursor.getInt(attachmentCountIndex);
                String lastMessageContent = cursor.isNull(lastMessageContentIndex) ? null : cursor.getString(lastMessageContentIndex);
                String lastMessageSendAt = cursor.isNull(lastMessageSendAtIndex) ? null : cursor.getString(lastMessageSendAtIndex);
                // Booleans are stored as integers, and any non-zero value reads as true, so 0
                // gives false and 1 or 2 gives true.
                boolean unreadMessages = cursor.getInt(unreadMessagesIndex) != 0;
                int unreadMessagesCount = cursor.getInt(unreadMessagesCountIndex);
                int totalParticipants = cursor.getInt(totalParticipantsIndex);
                int flaggedMessage = cursor.getInt(flaggedMessageIndex);
                if (cursor.getInt(flaggedIndex) != 0) {
                    flagged = true;
                }
                String wardString = cursor.isNull(wardsIndex) ? null : cursor.getString(wardsIndex);
                List<String> stringList = this.converter.toStringList(wardString);
                String sentBy = cursor.isNull(sentByIndex) ? null : cursor.getString(sentByIndex);
                _result = new ChatEntity(chatThreadId, termId, classId, channel, title, attachmentCount, lastMessageContent, lastMessageSendAt, unreadMessages, unreadMessagesCount, totalParticipants, flaggedMessage, flagged, stringList, sentBy);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, because release returns the query
            // object to Room's pool for reuse.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public Object insertChat(ChatEntity chatThread, kotlin.coroutines.Continuation continuation) {
        // Runs InsertChatThreadCallable on Room's coroutine path with the transaction flag set.
        // The returned Object follows the Kotlin suspend convention: it is either the suspension
        // marker or the callable's Unit result.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new InsertChatThreadCallable(this, chatThread), continuation);
    }

    @Override
    public void deleteChat(String classId) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        ChatDeleteByClassIdQuery chatDeleter = this.chatDeleter;
        // Borrows the shared compiled delete statement; release in the finally block hands it
        // back.
        SupportSQLiteStatement acquire = chatDeleter.acquire();
        if (classId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, classId);
        }
        // setTransactionSuccessful is reached only if executeUpdateDelete does not throw, so a
        // failure leaves endTransaction to roll the delete back. The affected-row count the update
        // returns is discarded.
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released after endTransaction on every path, including when the
            // update throws.
            chatDeleter.release(acquire);
        }
    }

    @Override
    public void markRead(String classId) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        ChatMarkReadByClassIdQuery chatReadMarker = this.chatReadMarker;
        SupportSQLiteStatement acquire = chatReadMarker.acquire();
        if (classId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, classId);
        }
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            chatReadMarker.release(acquire);
        }
    }

    @Override
    public Object replaceChats(ArrayList chatThreads, ArrayList participants, kotlin.coroutines.Continuation continuation) {
        // Chat threads and participants are written by one callable inside one transaction, so
        // neither batch is kept if the other fails.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new InsertChatThreadWithParticipantsCallable(this, chatThreads, participants), continuation);
    }

    @Override
    public ChatThreadPagingSourceFactory loadSummary(String class_id) {
        // The query is bound once here and kept by the factory, so every data source it creates
        // reruns this same statement. Rows come back with the largest last_message_send_at first.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from chats where class_id = ? ORDER BY last_message_send_at DESC", 1);
        if (class_id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, class_id);
        }
        return new ChatThreadPagingSourceFactory(this, statement);
    }

    @Override
    public Object insertChats(ArrayList crossRefs, kotlin.coroutines.Continuation continuation) {
        // This stores ParticipantChatThreadCrossRef links through crossRefInserter, not chat rows.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new InsertCrossRefsCallable(this, crossRefs), continuation);
    }

    /**
     * Loads the participants of the chat threads whose ids are the map's keys into the map's lists,
     * querying at most 999 keys at a time.
     */
    public void fillParticipants(ArrayMap map) {
        Set keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Larger maps are split into chunks of 999 keys, and the method calls itself on each
        // chunk. The chunk maps hold the same list objects as the original, so rows added to them
        // show up in the caller's map. For example, 2500 keys give chunks of 999, 999 and 502,
        // with the last chunk sent by the check after the loop.
        if (map.size() > 999) {
            ArrayMap tmpMap = new ArrayMap(999);
            int frags = map.size();
            int fragKeyCount = 0;
            int fragCount = 0;
            while (fragCount < frags) {
                tmpMap.put(map.keyAt(fragCount), map.valueAt(fragCount));
                fragCount++;
                fragKeyCount++;
                if (fragKeyCount == 999) {
                    fillParticipants(tmpMap);
                    tmpMap = new ArrayMap(999);
                    fragKeyCount = 0;
                }
            }
            if (fragKeyCount > 0) {
                fillParticipants(tmpMap);
            }
            return;
        }
        StringBuilder query = new StringBuilder("SELECT `ParticipantEntity`.`userId` AS `userId`,`ParticipantEntity`.`participantId` AS `participantId`,`ParticipantEntity`.`first_name` AS `first_name`,`ParticipantEntity`.`last_name` AS `last_name`,`ParticipantEntity`.`email` AS `email`,`ParticipantEntity`.`avatar_url` AS `avatar_url`,`ParticipantEntity`.`type` AS `type`,`ParticipantEntity`.`wards` AS `wards`,_junction.`chatThreadId` FROM `ParticipantChatThreadCrossRef` AS _junction INNER JOIN `ParticipantEntity` ON (_junction.`userId` = `ParticipantEntity`.`userId`) WHERE _junction.`chatThreadId` IN (");
        // Adds one placeholder per key, so three keys give 'IN (?,?,?)'. The keys are then bound
        // from position 1 in key-set order.
        int _inputSize = keySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(query, _inputSize);
        query.append(")");
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query.toString(), _inputSize + 0);
        Iterator it = keySet.iterator();
        int _argIndex = 1;
        while (true) {
            Iterator keyIter = it;
            if (keyIter.hasNext()) {
                String _item = (String) keyIter.next();
                if (_item == null) {
                    statement.bindNull(_argIndex);
                } else {
                    statement.bindString(_argIndex, _item);
                }
                _argIndex++;
            } else {
                Cursor _cursor = DBUtil.query(this.database, statement, false);
                try {
                    // Index 8 is the ninth selected column, _junction.chatThreadId, which names
                    // the thread each participant row belongs to. Indexes 0 to 7 are the
                    // participant columns, in the order they are passed to the constructor below.
                    int _cursorIndexOfKey = 8;
                    while (_cursor.moveToNext()) {
                        String _key = _cursor.getString(_cursorIndexOfKey);
                        ArrayList<ParticipantEntity> _tmpRelation = (ArrayList) map.getOrDefault(_key, null);
                        // A thread id that is not among the keys is skipped. A participant linked
                        // to several requested threads gets a separate object for each thread.
                        if (_tmpRelation != null) {
                            _tmpRelation.add(new ParticipantEntity(_cursor.isNull(0) ? null : _cursor.getString(0), _cursor.isNull(1) ? null : _cursor.getString(1), _cursor.isNull(2) ? null : _cursor.getString(2), _cursor.isNull(3) ? null : _cursor.getString(3), _cursor.isNull(4) ? null : _cursor.getString(4), _cursor.isNull(5) ? null : _cursor.getString(5), _cursor.isNull(6) ? null : _cursor.getString(6), _cursor.isNull(7) ? null : _cursor.getString(7)));
                        }
                    }
                } finally {
                    _cursor.close();
                }
                break;
            }
        }
    }
}
