package app.chat.db;

import android.database.Cursor;

import androidx.fragment.app.h0_2;

import app.data.entity.ParticipantEntity;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import chats.ChatEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import k1.b0_2;
import k1.w_2;

/**
 * Room-style DAO: suspend writes run as transactional callables, reads run directly on the calling
 * thread.
 */
public final class ChatThreadDaoImpl implements ChatDao {
    public final w_2 database;
    public final ChatInsertionAdapter chatThreadInserter;
    public final ParticipantChatThreadCrossRefInserter crossRefInserter;
    public final ParticipantEntityInserter participantInserter;
    public final ChatDeleteByClassIdQuery chatDeleter;
    public final StringListConverter converter = new StringListConverter();

    public ChatThreadDaoImpl(MessagesListDB __db) {
        this.database = __db;
        this.chatThreadInserter = new ChatInsertionAdapter(this, __db);
        this.crossRefInserter = new ParticipantChatThreadCrossRefInserter(__db);
        this.participantInserter = new ParticipantEntityInserter(__db);
        this.chatDeleter = new ChatDeleteByClassIdQuery(__db);
    }

    @Override
    public ChatEntity findChat(String threadId) {
        // The statement is released in the finally block after the cursor is closed, for both the
        // found and not-found case.
        b0_2 statement = b0_2.g(1, "select * from chats where chatThreadId = ?");
        if (threadId == null) {
            statement.j0(1);
        } else {
            statement.n(1, threadId);
        }
        w_2 database = this.database;
        // Check that this synchronous read is allowed on the current thread before running it.
        database.b();
        boolean flagged = false;
        Cursor cursor = n1.c_2.b(database, statement, false);
        try {
            int chatThreadIdIndex = n1.b_2.b(cursor, "chatThreadId");
            int termIdIndex = n1.b_2.b(cursor, "term_id");
            int classIdIndex = n1.b_2.b(cursor, "class_id");
            int channelIndex = n1.b_2.b(cursor, "channel");
            int titleIndex = n1.b_2.b(cursor, "title");
            int attachmentCountIndex = n1.b_2.b(cursor, "attachment_count");
            int lastMessageContentIndex = n1.b_2.b(cursor, "last_message_content");
            int lastMessageSendAtIndex = n1.b_2.b(cursor, "last_message_send_at");
            int unreadMessagesIndex = n1.b_2.b(cursor, "unread_messages");
            int unreadMessagesCountIndex = n1.b_2.b(cursor, "unread_messages_count");
            int totalParticipantsIndex = n1.b_2.b(cursor, "total_participants");
            int flaggedMessageIndex = n1.b_2.b(cursor, "flagged_message");
            int flaggedIndex = n1.b_2.b(cursor, "flagged");
            int wardsIndex = n1.b_2.b(cursor, "wards");
            int sentByIndex = n1.b_2.b(cursor, "sent_by");
            ChatEntity _result = null;
            // Only the first row is read; no row gives null.
            if (cursor.moveToFirst()) {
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
                // flagged starts false and is set only for a nonzero stored value, matching the
                // other boolean reads.
                if (cursor.getInt(flaggedIndex) != 0) {
                    flagged = true;
                }
                String wardString = cursor.isNull(wardsIndex) ? null : cursor.getString(wardsIndex);
                // Null wards text is passed to the converter as is.
                List<String> stringList = this.converter.parseStringList(wardString);
                String sentBy = cursor.isNull(sentByIndex) ? null : cursor.getString(sentByIndex);
                _result = new ChatEntity(chatThreadId, termId, classId, channel, title, attachmentCount, lastMessageContent, lastMessageSendAt, unreadMessages, unreadMessagesCount, totalParticipants, flaggedMessage, flagged, stringList, sentBy);
            }
            return _result;
        } finally {
            cursor.close();
            statement.t();
        }
    }

    @Override
    public Object insertChat(ChatEntity chatThread, ChatThreadInsertContinuation continuation) {
        return bh.g_2.z(this.database, new InsertChatThreadCallable(this, chatThread), continuation);
    }

    @Override
    public void deleteChat(String classId) {
        w_2 database = this.database;
        database.b();
        ChatDeleteByClassIdQuery chatDeleter = this.chatDeleter;
        // The statement is borrowed from chatDeleter and must be handed back with c() in the
        // finally block, even on failure.
        r1.f_2 acquire = chatDeleter.a();
        if (classId == null) {
            acquire.j0(1);
        } else {
            acquire.n(1, classId);
        }
        // The delete runs in its own transaction; n() before j() is what commits it.
        database.c();
        try {
            acquire.q();
            database.n();
        } finally {
            database.j();
            chatDeleter.c(acquire);
        }
    }

    @Override
    public Object replaceChats(ArrayList chatThreads, ArrayList participants, SuspendCrossRefContinuation continuation) {
        return bh.g_2.z(this.database, new InsertChatThreadWithParticipantsCallable(this, chatThreads, participants), continuation);
    }

    @Override
    public ChatThreadPagingSourceFactory loadSummary(String class_id) {
        // Newest last_message_send_at first; the sort compares stored text, so dates must sort
        // correctly as strings.
        b0_2 statement = b0_2.g(1, "select * from chats where class_id = ? ORDER BY last_message_send_at DESC");
        if (class_id == null) {
            statement.j0(1);
        } else {
            statement.n(1, class_id);
        }
        // No query runs here; the statement is executed later by each paging source.
        return new ChatThreadPagingSourceFactory(this, statement);
    }

    @Override
    public Object insertChats(ArrayList crossRefs, SuspendCrossRefContinuation continuation) {
        return bh.g_2.z(this.database, new InsertCrossRefsCallable(this, crossRefs), continuation);
    }

    /**
     * Loads the participants of the chat threads whose ids are the map's keys into the map's lists,
     * querying at most 999 keys at a time.
     */
    public void fillParticipants(o.b_2 map) {
        o.g_2.c_2 keySet = (o.g_2.c_2) map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // SQLite limits bound parameters per statement, commonly to 999, so larger key sets are
        // split into chunks of at most 999.
        if (map.v > 999) {
            // Each chunk shares the original list objects, so filling the chunk fills the caller's
            // map.
            o.b_2 tmpMap = new o.b_2(999);
            int frags = map.v;
            int fragKeyCount = 0;
            int fragCount = 0;
            while (fragCount < frags) {
                // Keys and values are copied by index; with 2,100 keys this gives chunks of 999,
                // 999 and a final 102.
                tmpMap.put(map.i(fragCount), map.m(fragCount));
                fragCount++;
                fragKeyCount++;
                if (fragKeyCount == 999) {
                    fillParticipants(tmpMap);
                    tmpMap = new o.b_2(999);
                    fragKeyCount = 0;
                }
            }
            // Flush the last partial chunk; when the count is an exact multiple of 999 nothing
            // remains here.
            if (fragKeyCount > 0) {
                fillParticipants(tmpMap);
            }
            return;
        }
        StringBuilder query = h0_2.c("SELECT `ParticipantEntity`.`userId` AS `userId`,`ParticipantEntity`.`participantId` AS `participantId`,`ParticipantEntity`.`first_name` AS `first_name`,`ParticipantEntity`.`last_name` AS `last_name`,`ParticipantEntity`.`email` AS `email`,`ParticipantEntity`.`avatar_url` AS `avatar_url`,`ParticipantEntity`.`type` AS `type`,`ParticipantEntity`.`wards` AS `wards`,_junction.`chatThreadId` FROM `ParticipantChatThreadCrossRef` AS _junction INNER JOIN `ParticipantEntity` ON (_junction.`userId` = `ParticipantEntity`.`userId`) WHERE _junction.`chatThreadId` IN (");
        int _inputSize = keySet.size();
        // Appends one placeholder per key, e.g. 3 keys give "?,?,?".
        androidx.window.layout.e_2.g(_inputSize, query);
        query.append(")");
        b0_2 statement = b0_2.g(_inputSize + 0, query.toString());
        Iterator it = keySet.iterator();
        int _argIndex = 1;
        while (true) {
            o.g_2.a_2 keyIter = (o.g_2.a_2) it;
            if (keyIter.hasNext()) {
                String _item = (String) keyIter.next();
                // A null key is bound as NULL; IN never matches NULL, so it finds no rows.
                if (_item == null) {
                    statement.j0(_argIndex);
                } else {
                    statement.n(_argIndex, _item);
                }
                _argIndex++;
            } else {
                Cursor _cursor = n1.c_2.b(this.database, statement, false);
                try {
                    // Index 8 is the junction chatThreadId, the ninth selected column after the
                    // eight participant columns.
                    int _cursorIndexOfKey = 8;
                    while (_cursor.moveToNext()) {
                        String _key = _cursor.getString(_cursorIndexOfKey);
                        ArrayList<ParticipantEntity> _tmpRelation = (ArrayList) map.getOrDefault(_key, null);
                        // Rows are added only for keys already in the map; other rows are ignored.
                        if (_tmpRelation != null) {
                            // Columns 0 to 7 follow the SELECT order userId, participantId,
                            // first_name, last_name, email, avatar_url, type, wards.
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
