/*
 * Implements the message repository on a Room database. It owns one statement holder per write
 * operation, and wraps each suspending operation in a Callable that CoroutinesRoom.execute runs
 * with the caller's Continuation. Reads bind a thread or message id into a RoomSQLiteQuery. The
 * list-returning reads complete one-to-many data through the attach/fill helpers at the bottom,
 * which take a map keyed by thread or user id, run one IN query per batch of at most 999 keys, and
 * put the rows back into the map's values. Every write and the chat fetch run inside a database
 * transaction.
 */
package app.messages.repository;

import android.database.Cursor;
import android.os.CancellationSignal;


import app.chat.db.StringListConverter;
import app.chat.model.ChatEntity;
import app.data.entity.AttachmentConverter;
import app.data.entity.MessageEntity;
import app.data.entity.ParticipantByChatThread;
import app.data.entity.ParticipantEntity;
import app.data.entity.ReadReceiptEntity;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.collection.ArrayMap;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;


public final class MessagesListDaoImpl implements MessagesRepository {

    /**
     * Created per DAO instance and reachable from the callables through this.
     */
    public final AttachmentConverter attachmentConverter = new AttachmentConverter();

    /**
     * Turns the stored wards text of a chat row back into a list in fetchMessages.
     */
    public final StringListConverter stringListConverter = new StringListConverter();

    /**
     * The same database passed to the constructor; every transaction, query and statement holder
     * in this class uses it.
     */
    public final RoomDatabase database;
    /**
     * Each holder below is built once against the same database and handed out through
     * acquire/release. Callers must release what they acquire, or the holder cannot reuse its
     * statement.
     */
    public final MessageInsertAdapter messageInsertAdapter;

    public final ParticipantInsertAdapter participantInsertAdapter;

    public final ParticipantInsertionAdapter participantInsertionAdapter;

    public final ReadReceiptInsertionAdapter readReceiptInsertionAdapter;

    public final MessageDeleteAdapter messageDeleteAdapter;

    public final MessageDeleteByThreadQuery messageDeleteByThreadQuery;

    public final MessageFlagUpdateQuery messageFlagUpdateQuery;

    /**
     * Only messageInsertAdapter is given the DAO itself, so it can reach the DAO's state; the
     * other holders need only the database.
     */
    public MessagesListDaoImpl(MessagesListDB messagesListDB) {
        this.database = messagesListDB;
        this.messageInsertAdapter = new MessageInsertAdapter(this, messagesListDB);
        this.participantInsertAdapter = new ParticipantInsertAdapter(messagesListDB);
        this.participantInsertionAdapter = new ParticipantInsertionAdapter(messagesListDB);
        this.readReceiptInsertionAdapter = new ReadReceiptInsertionAdapter(messagesListDB);
        this.messageDeleteAdapter = new MessageDeleteAdapter(messagesListDB);
        this.messageDeleteByThreadQuery = new MessageDeleteByThreadQuery(messagesListDB);
        this.messageFlagUpdateQuery = new MessageFlagUpdateQuery(messagesListDB);
    }

    /**
     * The single bound value is the given id, and it goes to the statement in
     * messageDeleteByThreadQuery. The call runs in a Room transaction and completes with Unit.
     */
    @Override // app.messages.repository.MessagesRepository
    public final Object deleteMessage(String str, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Object>() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                MessagesListDaoImpl messagesListDaoImpl = MessagesListDaoImpl.this;
                SharedSQLiteStatement messageDeleteByThreadQuery = messagesListDaoImpl.messageDeleteByThreadQuery;
                SupportSQLiteStatement supportStatementAcquire = messageDeleteByThreadQuery.acquire();
                String str2 = str;
                // Binds NULL for a null id, which keeps bindString from being called with null.
                if (str2 == null) {
                    supportStatementAcquire.bindNull(1);
                } else {
                    supportStatementAcquire.bindString(1, str2);
                }
                RoomDatabase roomDatabase = messagesListDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    supportStatementAcquire.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    Unit unit = Unit.INSTANCE;
                    // On success the transaction is ended after being marked successful, so it
                    // commits. The catch below ends it unmarked, which rolls it back. Both paths
                    // release the statement before returning or rethrowing.
                    roomDatabase.endTransaction();
                    messageDeleteByThreadQuery.release(supportStatementAcquire);
                    return unit;
                } catch (Throwable throwable) {
                    roomDatabase.endTransaction();
                    messageDeleteByThreadQuery.release(supportStatementAcquire);
                    throw throwable;
                }
            }
        }, (Continuation) continuation);
    }

    /**
     * Builds the chat row plus its participants for one thread id, or resolves to null when no
     * chat row matches. A fresh CancellationSignal is passed so the coroutine's cancellation can
     * stop the query.
     */
    @Override // app.messages.repository.MessagesRepository
    public final Object fetchMessages(String str, Continuation<? super ParticipantByChatThread> continuation) {
        // Acquired before the callable runs and released in the inner finally once the cursor is
        // closed, so it is released even if reading a column throws.
        final RoomSQLiteQuery roomSqlQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE chatThreadId == ?", 1);
        if (str == null) {
            roomSqlQueryAcquire.bindNull(1);
        } else {
            roomSqlQueryAcquire.bindString(1, str);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<ParticipantByChatThread>() {
            @Override // java.util.concurrent.Callable
            public final ParticipantByChatThread call() throws Exception {
                MessagesListDaoImpl messagesListDaoImpl = MessagesListDaoImpl.this;
                RoomDatabase roomDatabase = messagesListDaoImpl.database;
                // The chat row and the participant lookup are two separate queries. The
                // transaction keeps both reading the same database state.
                roomDatabase.beginTransaction();
                try {
                    Cursor cursorQuery = DBUtil.query(roomDatabase, roomSqlQueryAcquire, true);
                    try {
                        // getColumnIndexOrThrow fails right away if the chats table lacks any of
                        // these 15 columns, before any row is read.
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "chatThreadId");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "term_id");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "class_id");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "channel");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
                        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "attachment_count");
                        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "last_message_content");
                        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "last_message_send_at");
                        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "unread_messages");
                        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "unread_messages_count");
                        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "total_participants");
                        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "flagged_message");
                        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "flagged");
                        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "wards");
                        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sent_by");
                        // Keys are the distinct chatThreadId values seen in the result, each
                        // mapped to an empty list that attachParticipants fills.
                        ArrayMap<String, ArrayList<ParticipantEntity>> arrayMap = new ArrayMap<>();
                        // First pass over all rows only collects keys. A duplicate id keeps its
                        // existing list because of the getOrDefault check.
                        while (cursorQuery.moveToNext()) {
                            String string2 = cursorQuery.getString(columnIndexOrThrow);
                            if (arrayMap.getOrDefault(string2, null) == null) {
                                arrayMap.put(string2, new ArrayList<>());
                            }
                        }
                        // Rewinds before the cursor is read a second time, after the participant
                        // query.
                        cursorQuery.moveToPosition(-1);
                        // Fills every list in arrayMap in place, using one IN query per batch of
                        // at most 999 thread ids.
                        messagesListDaoImpl.attachParticipants(arrayMap);
                        ParticipantByChatThread participantByChatThread;
                        // Only the first row becomes the result, even if the query returned
                        // several rows.
                        if (cursorQuery.moveToFirst()) {
                            // The entity is null only when all 15 columns are NULL. The integer
                            // columns are read with getInt without a null check, and
                            // unread_messages and flagged become booleans by comparing with 0. For
                            // example, flagged stored as 2 gives true.
                            ChatEntity chatEntity = cursorQuery.isNull(columnIndexOrThrow) && cursorQuery.isNull(columnIndexOrThrow2) && cursorQuery.isNull(columnIndexOrThrow3) && cursorQuery.isNull(columnIndexOrThrow4) && cursorQuery.isNull(columnIndexOrThrow5) && cursorQuery.isNull(columnIndexOrThrow6) && cursorQuery.isNull(columnIndexOrThrow7) && cursorQuery.isNull(columnIndexOrThrow8) && cursorQuery.isNull(columnIndexOrThrow9) && cursorQuery.isNull(columnIndexOrThrow10) && cursorQuery.isNull(columnIndexOrThrow11) && cursorQuery.isNull(columnIndexOrThrow12) && cursorQuery.isNull(columnIndexOrThrow13) && cursorQuery.isNull(columnIndexOrThrow14) && cursorQuery.isNull(columnIndexOrThrow15) ? null : new ChatEntity(cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4), cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5), cursorQuery.getInt(columnIndexOrThrow6), cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7), cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8), cursorQuery.getInt(columnIndexOrThrow9) != 0, cursorQuery.getInt(columnIndexOrThrow10), cursorQuery.getInt(columnIndexOrThrow11), cursorQuery.getInt(columnIndexOrThrow12), cursorQuery.getInt(columnIndexOrThrow13) != 0, messagesListDaoImpl.stringListConverter.toStringList(cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14)), cursorQuery.isNull(columnIndexOrThrow15) ? null : cursorQuery.getString(columnIndexOrThrow15));
                            // A thread with no junction rows, or with a NULL id that never entered
                            // the map as a matching key, gets an empty list instead of null.
                            ArrayList<ParticipantEntity> participants = arrayMap.getOrDefault(cursorQuery.getString(columnIndexOrThrow), null);
                            participantByChatThread = new ParticipantByChatThread(chatEntity, participants == null ? new ArrayList<>() : participants);
                        } else {
                            // No matching chat row: the method resolves to null instead of an
                            // empty wrapper.
                            participantByChatThread = null;
                        }
                        // Marked successful only after the result is fully built, so a read error
                        // rolls the transaction back.
                        roomDatabase.setTransactionSuccessful();
                        return participantByChatThread;
                    } finally {
                        cursorQuery.close();
                        roomSqlQueryAcquire.release();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs BulkInsertCallable over the list in a Room transaction; the callable holds the insert
     * logic.
     */
    @Override // app.messages.repository.MessagesRepository
    public final Object insertAttachments(ArrayList arrayList, Continuation insertAttachmentsContinuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new BulkInsertCallable(this, arrayList), insertAttachmentsContinuation);
    }

    /**
     * Same pattern as insertAttachments, with InsertMessagesCallable doing the work.
     */
    @Override // app.messages.repository.MessagesRepository
    public final Object insertMessages(ArrayList arrayList, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new InsertMessagesCallable(this, arrayList), continuation);
    }

    /**
     * Returns a factory without running the query. The bound query is handed to
     * MessageListDataSourceFactory, which decides when to run it. Rows sort by status ascending,
     * then newest created_at first. For example, status 0 rows come before status 1 rows, and
     * within a status a newer message comes first.
     */
    @Override // app.messages.repository.MessagesRepository
    public final MessageListDataSourceFactory observeMessagePage(String str) {
        final RoomSQLiteQuery roomSqlQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE chat_thread_id == ? ORDER BY status ASC, created_at DESC ", 1);
        if (str == null) {
            roomSqlQueryAcquire.bindNull(1);
        } else {
            roomSqlQueryAcquire.bindString(1, str);
        }
        return new MessageListDataSourceFactory(this, roomSqlQueryAcquire);
    }

    @Override // app.messages.repository.MessagesRepository
    public final Flow observeMessages(String str) {
        // Matches only rows whose status equals the text '1', newest first.
        final RoomSQLiteQuery roomSqlQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE chat_thread_id == ? and status == '1' ORDER BY created_at DESC", 1);
        if (str == null) {
            roomSqlQueryAcquire.bindNull(1);
        } else {
            roomSqlQueryAcquire.bindString(1, str);
        }
        // Room's flow runs the query again whenever any of these three tables changes, so new
        // participants or read receipts also emit a fresh list.
        String[] tableNames = {"ParticipantEntity", "ReadReceiptEntity", "MessageEntity"};
        LoadMessageListCallable loadMessageListCallable = new LoadMessageListCallable(this, roomSqlQueryAcquire);
        // The boolean makes each run a transaction, so the message query and any related reads in
        // LoadMessageListCallable see one database state.
        return androidx.room.CoroutinesRoom.createFlow(this.database, true, tableNames, loadMessageListCallable);
    }

    /**
     * Binds the id into a lookup by message_id and runs FindMessageCallable on it in a
     * transaction, with a CancellationSignal tied to the coroutine.
     */
    @Override // app.messages.repository.MessagesRepository
    public final Object updateMessageStatus(String str, Continuation updateMessageStatusContinuation) {
        final RoomSQLiteQuery roomSqlQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE message_id = ? ", 1);
        if (str == null) {
            roomSqlQueryAcquire.bindNull(1);
        } else {
            roomSqlQueryAcquire.bindString(1, str);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new FindMessageCallable(this, roomSqlQueryAcquire), updateMessageStatusContinuation);
    }

    /**
     * Hands the participant entity to SaveDraftCallable, which runs in a Room transaction.
     */
    @Override // app.messages.repository.MessagesRepository
    public final Object saveDraft(ParticipantEntity participantEntity, Continuation continuationImpl) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new SaveDraftCallable(this, participantEntity), continuationImpl);
    }

    /**
     * The callable takes the flag before the id, the reverse of this method's parameters.
     */
    @Override // app.messages.repository.MessagesRepository
    public final Object setMessageFlagged(String str, boolean flagged, Continuation setMessageFlaggedContinuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new MessageReadUpdateCallable(this, flagged, str), setMessageFlaggedContinuation);
    }

    /**
     * Runs MessageInsertCallable with the entity in a Room transaction.
     */
    @Override // app.messages.repository.MessagesRepository
    public final Object updateMessage(MessageEntity messageEntity, Continuation updateMessageContinuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new MessageInsertCallable(this, messageEntity), updateMessageContinuation);
    }

    /**
     * Binds the whole entity into messageDeleteAdapter's statement and runs it once in a
     * transaction, completing with Unit.
     */
    @Override // app.messages.repository.MessagesRepository
    public final Object upsertMessage(final MessageEntity messageEntity, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Object>() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                MessagesListDaoImpl messagesListDaoImpl = MessagesListDaoImpl.this;
                RoomDatabase roomDatabase = messagesListDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    MessageDeleteAdapter messageDeleteAdapter = messagesListDaoImpl.messageDeleteAdapter;
                    MessageEntity messageEntity2 = messageEntity;
                    SupportSQLiteStatement supportStatementAcquire = messageDeleteAdapter.acquire();
                    try {
                        // The adapter's bind picks which fields of the entity fill the statement's
                        // parameters.
                        messageDeleteAdapter.bind(supportStatementAcquire, messageEntity2);
                        supportStatementAcquire.executeUpdateDelete();
                        // Released before marking success, so the statement goes back to the
                        // holder even though the transaction is still open. On failure the catch
                        // releases it and rethrows, and the outer finally rolls back.
                        messageDeleteAdapter.release(supportStatementAcquire);
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } catch (Throwable throwable) {
                        messageDeleteAdapter.release(supportStatementAcquire);
                        throw throwable;
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }, (Continuation) continuation);
    }

    /**
     * Inserts the read receipt through readReceiptInsertionAdapter inside a transaction; its
     * conflict handling is set by that adapter.
     */
    @Override // app.messages.repository.MessagesRepository
    public final Object updateReaction(final ReadReceiptEntity readReceiptEntity, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Object>() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                MessagesListDaoImpl messagesListDaoImpl = MessagesListDaoImpl.this;
                RoomDatabase roomDatabase = messagesListDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    // The adapter acquires and releases its own statement, so this callable only
                    // has to manage the transaction.
                    messagesListDaoImpl.readReceiptInsertionAdapter.insert(readReceiptEntity);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }, (Continuation) continuation);
    }

    /**
     * Appends to each list in the map the participants linked to that thread id through the
     * ParticipantChatThreadCrossRef junction. The lists are changed in place and nothing is
     * returned. An empty map returns without querying.
     */
    public final void attachParticipants(ArrayMap<String, ArrayList<ParticipantEntity>> arrayMap) {
        Set<String> setKeySet = arrayMap.keySet();
        if (setKeySet.isEmpty()) {
            return;
        }
        // SQLite limits bound variables, so large key sets are queried in batches of 999
        if (arrayMap.size() > 999) {
            // Each batch is a new map that holds the same list objects as the caller's map. Adding
            // to a list during the recursive call therefore also fills the caller's list.
            ArrayMap<String, ArrayList<ParticipantEntity>> arrayMap2 = new ArrayMap<>(999);
            int size = arrayMap.size();
            int index = 0;
            int batchCount = 0;
            while (true) {
                if (index >= size) {
                    break;
                }
                arrayMap2.put(arrayMap.keyAt(index), arrayMap.valueAt(index));
                batchCount++;
                // A full batch of 999 keys is queried at once. For example, 2500 keys make batches
                // of 999, 999 and 502.
                if (batchCount == 999) {
                    attachParticipants(arrayMap2);
                    arrayMap2 = new ArrayMap<>(999);
                    batchCount = 0;
                }
                index++;
            }
            // Queries the final partial batch (502 in that example). The recursive calls each hold
            // at most 999 keys, so none of them splits again.
            if (batchCount > 0) {
                attachParticipants(arrayMap2);
                return;
            }
            return;
        }
        // The join selects the eight participant columns at positions 0 to 7. The junction's
        // chatThreadId comes last, at position 8, and gives the group key.
        StringBuilder sbNewStringBuilder = new StringBuilder("SELECT `ParticipantEntity`.`userId` AS `userId`,`ParticipantEntity`.`participantId` AS `participantId`,`ParticipantEntity`.`first_name` AS `first_name`,`ParticipantEntity`.`last_name` AS `last_name`,`ParticipantEntity`.`email` AS `email`,`ParticipantEntity`.`avatar_url` AS `avatar_url`,`ParticipantEntity`.`type` AS `type`,`ParticipantEntity`.`wards` AS `wards`,_junction.`chatThreadId` FROM `ParticipantChatThreadCrossRef` AS _junction INNER JOIN `ParticipantEntity` ON (_junction.`userId` = `ParticipantEntity`.`userId`) WHERE _junction.`chatThreadId` IN (");
        int placeholderCount = setKeySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(sbNewStringBuilder, placeholderCount);
        sbNewStringBuilder.append(")");
        // The query has exactly one bound argument per key, so its count equals the key set size.
        RoomSQLiteQuery roomSqlQueryAcquire = RoomSQLiteQuery.acquire(sbNewStringBuilder.toString(), placeholderCount + 0);
        Iterator<String> it = setKeySet.iterator();
        // SQLite bind indices start at 1, in the key set's iteration order.
        int argIndex = 1;
        while (it.hasNext()) {
            String next = it.next();
            if (next == null) {
                roomSqlQueryAcquire.bindNull(argIndex);
            } else {
                roomSqlQueryAcquire.bindString(argIndex, next);
            }
            argIndex++;
        }
        Cursor cursorQuery = DBUtil.query(this.database, roomSqlQueryAcquire, false);
        try {
            while (cursorQuery.moveToNext()) {
                // Rows are grouped by the junction thread id in column 8. A row whose id has no
                // list in the map is skipped.
                ArrayList<ParticipantEntity> orDefault = arrayMap.getOrDefault(cursorQuery.getString(8), null);
                if (orDefault != null) {
                    // Each nullable column becomes null in the entity instead of the cursor's
                    // default value.
                    orDefault.add(new ParticipantEntity(cursorQuery.isNull(0) ? null : cursorQuery.getString(0), cursorQuery.isNull(1) ? null : cursorQuery.getString(1), cursorQuery.isNull(2) ? null : cursorQuery.getString(2), cursorQuery.isNull(3) ? null : cursorQuery.getString(3), cursorQuery.isNull(4) ? null : cursorQuery.getString(4), cursorQuery.isNull(5) ? null : cursorQuery.getString(5), cursorQuery.isNull(6) ? null : cursorQuery.getString(6), cursorQuery.isNull(7) ? null : cursorQuery.getString(7)));
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Replaces each key's value with the participant whose userId equals that key. Keys with no
     * matching row keep their existing value. Unlike attachParticipants, results are whole new
     * entities rather than additions to a list.
     */
    public final void fillParticipants(ArrayMap<String, ParticipantEntity> arrayMap) {
        Set<String> setKeySet = arrayMap.keySet();
        if (setKeySet.isEmpty()) {
            return;
        }
        // SQLite limits bound variables, so large key sets are queried in batches of 999
        if (arrayMap.size() > 999) {
            ArrayMap<String, ParticipantEntity> arrayMap2 = new ArrayMap<>(999);
            int size = arrayMap.size();
            int index = 0;
            int batchCount = 0;
            while (true) {
                if (index >= size) {
                    break;
                }
                // Batch entries start as null placeholders. The recursive call writes into the
                // batch map, not the caller's map.
                arrayMap2.put(arrayMap.keyAt(index), null);
                batchCount++;
                if (batchCount == 999) {
                    fillParticipants(arrayMap2);
                    // Copies the batch's results back into the caller's map. Without this,
                    // entities found for the batch would be lost, because they are new objects.
                    arrayMap.putAll((androidx.collection.SimpleArrayMap<String, ParticipantEntity>) arrayMap2);
                    arrayMap2 = new ArrayMap<>(999);
                    batchCount = 0;
                }
                index++;
            }
            if (batchCount > 0) {
                fillParticipants(arrayMap2);
                arrayMap.putAll((androidx.collection.SimpleArrayMap<String, ParticipantEntity>) arrayMap2);
                return;
            }
            return;
        }
        StringBuilder sbNewStringBuilder = new StringBuilder("SELECT `userId`,`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`wards` FROM `ParticipantEntity` WHERE `userId` IN (");
        int placeholderCount = setKeySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(sbNewStringBuilder, placeholderCount);
        sbNewStringBuilder.append(")");
        RoomSQLiteQuery roomSqlQueryAcquire = RoomSQLiteQuery.acquire(sbNewStringBuilder.toString(), placeholderCount + 0);
        Iterator<String> it = setKeySet.iterator();
        int argIndex = 1;
        while (it.hasNext()) {
            String next = it.next();
            if (next == null) {
                roomSqlQueryAcquire.bindNull(argIndex);
            } else {
                roomSqlQueryAcquire.bindString(argIndex, next);
            }
            argIndex++;
        }
        Cursor cursorQuery = DBUtil.query(this.database, roomSqlQueryAcquire, false);
        try {
            // If the userId column is missing, the method returns early, and the finally still
            // closes the cursor.
            int columnIndex = CursorUtil.getColumnIndex(cursorQuery, "userId");
            if (columnIndex == -1) {
                return;
            }
            while (cursorQuery.moveToNext()) {
                if (!cursorQuery.isNull(columnIndex)) {
                    String string = cursorQuery.getString(columnIndex);
                    // Only ids that were requested are written, so extra rows cannot add new keys
                    // to the caller's map.
                    if (arrayMap.containsKey(string)) {
                        arrayMap.put(string, new ParticipantEntity(cursorQuery.isNull(0) ? null : cursorQuery.getString(0), cursorQuery.isNull(1) ? null : cursorQuery.getString(1), cursorQuery.isNull(2) ? null : cursorQuery.getString(2), cursorQuery.isNull(3) ? null : cursorQuery.getString(3), cursorQuery.isNull(4) ? null : cursorQuery.getString(4), cursorQuery.isNull(5) ? null : cursorQuery.getString(5), cursorQuery.isNull(6) ? null : cursorQuery.getString(6), cursorQuery.isNull(7) ? null : cursorQuery.getString(7)));
                    }
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Adds to each thread id's list the read receipts whose thread_id matches. Batching uses the
     * same shared-list scheme as attachParticipants, with an empty map returning at once.
     */
    public final void attachReadReceipts(ArrayMap<String, ArrayList<ReadReceiptEntity>> arrayMap) {
        Set<String> setKeySet = arrayMap.keySet();
        if (setKeySet.isEmpty()) {
            return;
        }
        // SQLite limits bound variables, so large key sets are queried in batches of 999
        if (arrayMap.size() > 999) {
            ArrayMap<String, ArrayList<ReadReceiptEntity>> arrayMap2 = new ArrayMap<>(999);
            int size = arrayMap.size();
            int index = 0;
            int batchCount = 0;
            while (true) {
                if (index >= size) {
                    break;
                }
                // Same list objects as in the caller's map, so receipts added during a batch call
                // show up in the caller's lists.
                arrayMap2.put(arrayMap.keyAt(index), arrayMap.valueAt(index));
                batchCount++;
                if (batchCount == 999) {
                    attachReadReceipts(arrayMap2);
                    arrayMap2 = new ArrayMap<>(999);
                    batchCount = 0;
                }
                index++;
            }
            if (batchCount > 0) {
                attachReadReceipts(arrayMap2);
                return;
            }
            return;
        }
        // The four selected columns are at positions 0 to 3, which the entity constructor below
        // reads by index.
        StringBuilder sbNewStringBuilder = new StringBuilder("SELECT `thread_id`,`message_id`,`user_id`,`read_at_timestamp` FROM `ReadReceiptEntity` WHERE `thread_id` IN (");
        int placeholderCount = setKeySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(sbNewStringBuilder, placeholderCount);
        sbNewStringBuilder.append(")");
        RoomSQLiteQuery roomSqlQueryAcquire = RoomSQLiteQuery.acquire(sbNewStringBuilder.toString(), placeholderCount + 0);
        Iterator<String> it = setKeySet.iterator();
        int argIndex = 1;
        while (it.hasNext()) {
            String next = it.next();
            if (next == null) {
                roomSqlQueryAcquire.bindNull(argIndex);
            } else {
                roomSqlQueryAcquire.bindString(argIndex, next);
            }
            argIndex++;
        }
        Cursor cursorQuery = DBUtil.query(this.database, roomSqlQueryAcquire, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursorQuery, "thread_id");
            // Returns without adding anything if thread_id is missing from the result; the cursor
            // is still closed in finally.
            if (columnIndex == -1) {
                return;
            }
            while (cursorQuery.moveToNext()) {
                // Rows with a NULL thread_id are skipped before the map lookup.
                if (!cursorQuery.isNull(columnIndex)) {
                    ArrayList<ReadReceiptEntity> orDefault = arrayMap.getOrDefault(cursorQuery.getString(columnIndex), null);
                    if (orDefault != null) {
                        // read_at_timestamp is read with getLong without a null check, unlike the
                        // three text columns.
                        orDefault.add(new ReadReceiptEntity(cursorQuery.isNull(0) ? null : cursorQuery.getString(0), cursorQuery.isNull(1) ? null : cursorQuery.getString(1), cursorQuery.isNull(2) ? null : cursorQuery.getString(2), cursorQuery.getLong(3)));
                    }
                }
            }
        } finally {
            cursorQuery.close();
        }
    }
}
