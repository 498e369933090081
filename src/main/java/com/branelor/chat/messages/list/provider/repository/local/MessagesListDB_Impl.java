/*
 * This is the Room database for chat threads, messages, participants, thread–participant links and
 * read receipts. createOpenHelper wraps a RoomOpenHelper whose delegate creates and drops the five
 * tables, checks on open that the file's schema matches what is expected, and wires up the
 * invalidation tracker. createInvalidationTracker lists the same five tables, so change
 * notifications cover every table that is created. The two DAO getters each build their instance
 * lazily, once, with double-checked locking on a volatile field. clearAllTables deletes every row
 * in one transaction, then checkpoints the write-ahead log and vacuums the file.
 */
package com.branelor.chat.messages.list.provider.repository.local;

import android.content.Context;

import app.chat.db.ChatDao;
import app.chat.db.ChatThreadDaoImpl;
import app.messages.repository.MessagesListDaoImpl;
import app.messages.repository.MessagesRepository;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class MessagesListDB_Impl
extends MessagesListDB
{
    /**
     * This field is volatile so the unlocked fast path in messagesDao sees a fully constructed
     * instance once another thread has published it.
     */
    public volatile MessagesListDaoImpl participantDao;
    /**
     * This field is filled lazily by remoteKeysDao, under the same locking scheme as
     * participantDao.
     */
    public volatile ChatThreadDaoImpl messageDao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadow = new HashMap<String, String>(0);
        HashMap<String, Set<String>> views = new HashMap<String, Set<String>>(0);
        // The table names given here must match the tables created below, or observers of a
        // missing table would get no change notifications. The two maps are empty because there
        // are no shadow tables and no views.
        return new InvalidationTracker(this, shadow, views, "chats", "MessageEntity", "ParticipantChatThreadCrossRef", "ParticipantEntity", "ReadReceiptEntity");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is given 19 as its version. The two strings after it are the identity
        // hashes Room compares against the value stored in room_master_table when the database
        // opens.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19){

            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // chatThreadId is the primary key, so a thread can have only one row, and every
                // column is NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`chatThreadId` TEXT NOT NULL, `term_id` TEXT NOT NULL, `class_id` TEXT NOT NULL, `channel` TEXT NOT NULL, `title` TEXT NOT NULL, `attachment_count` INTEGER NOT NULL, `last_message_content` TEXT NOT NULL, `last_message_send_at` TEXT NOT NULL, `unread_messages` INTEGER NOT NULL, `unread_messages_count` INTEGER NOT NULL, `total_participants` INTEGER NOT NULL, `flagged_message` INTEGER NOT NULL, `flagged` INTEGER NOT NULL, `wards` TEXT NOT NULL, `sent_by` TEXT NOT NULL, PRIMARY KEY(`chatThreadId`))");
                // The id column autoincrements as the row key, while message_id is kept unique by
                // the index created next. Only the last four columns accept null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT NOT NULL, `backendId` TEXT NOT NULL, `chat_thread_id` TEXT NOT NULL, `content` TEXT NOT NULL, `created_at` TEXT NOT NULL, `attachments` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_by` TEXT NOT NULL, `flagged` INTEGER NOT NULL, `flag_id` TEXT NOT NULL, `messageType` TEXT NOT NULL, `association_id` TEXT NOT NULL, `title` TEXT NOT NULL, `association_type` TEXT NOT NULL, `flag_status` TEXT, `message_flag_id` TEXT, `resolved_at` TEXT, `resolution_type` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MessageEntity_message_id` ON `MessageEntity` (`message_id`)");
                // The composite key (chatThreadId, userId) stops the same participant from being
                // linked to a thread twice.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ParticipantChatThreadCrossRef` (`chatThreadId` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`chatThreadId`, `userId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ParticipantEntity` (`userId` TEXT NOT NULL, `participantId` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `email` TEXT NOT NULL, `avatar_url` TEXT NOT NULL, `type` TEXT NOT NULL, `wards` TEXT NOT NULL, PRIMARY KEY(`userId`))");
                // The primary key (thread_id, user_id) allows one receipt row per user per thread,
                // whichever message_id it names.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ReadReceiptEntity` (`thread_id` TEXT NOT NULL, `message_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `read_at_timestamp` INTEGER NOT NULL, PRIMARY KEY(`thread_id`, `user_id`))");
                // This unique index over three columns is also checked during schema validation,
                // so it must stay in step with the index entry expected there.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ReadReceiptEntity_thread_id_message_id_user_id` ON `ReadReceiptEntity` (`thread_id`, `message_id`, `user_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the identity hash passed to RoomOpenHelper
                // below. If they differ, the stored file is seen as a different schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1fc27872cd897202c745c13f16ad04a')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // The drop list must name the same five tables as createAllTables, so that a
                // destructive rebuild leaves no old table behind.
                db.execSQL("DROP TABLE IF EXISTS `chats`");
                db.execSQL("DROP TABLE IF EXISTS `MessageEntity`");
                db.execSQL("DROP TABLE IF EXISTS `ParticipantChatThreadCrossRef`");
                db.execSQL("DROP TABLE IF EXISTS `ParticipantEntity`");
                db.execSQL("DROP TABLE IF EXISTS `ReadReceiptEntity`");
                MessagesListDB_Impl database = MessagesListDB_Impl.this;
                List<? extends RoomDatabase.Callback> callbacks = database.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; ++i) {
                        database.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                MessagesListDB_Impl database = MessagesListDB_Impl.this;
                List<? extends RoomDatabase.Callback> callbacks = database.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; ++i) {
                        database.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the tracker initialised before the registered callbacks
                // run, so their onOpen calls get a database whose tracker is already set up.
                MessagesListDB_Impl.this.mDatabase = db;
                MessagesListDB_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = MessagesListDB_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; ++i) {
                        MessagesListDB_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Any FTS content-sync triggers left in the file are dropped before migrations
                // alter the tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each table is checked in turn, and the first mismatch returns a failed result
                // whose message shows the expected and found schemas. Room then refuses to open
                // the database.
                HashMap<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>(15);
                // The arguments are the name, the SQL type, NOT NULL, the position in the primary
                // key (0 if the column is not part of it) and the default value. chatThreadId is
                // position 1 because it alone forms the key.
                TableInfo.Column column = new TableInfo.Column("chatThreadId", "TEXT", true, 1, null, 1);
                columns.put("chatThreadId", column);
                column = new TableInfo.Column("term_id", "TEXT", true, 0, null, 1);
                columns.put("term_id", column);
                column = new TableInfo.Column("class_id", "TEXT", true, 0, null, 1);
                columns.put("class_id", column);
                column = new TableInfo.Column("channel", "TEXT", true, 0, null, 1);
                columns.put("channel", column);
                column = new TableInfo.Column("title", "TEXT", true, 0, null, 1);
                columns.put("title", column);
                column = new TableInfo.Column("attachment_count", "INTEGER", true, 0, null, 1);
                columns.put("attachment_count", column);
                column = new TableInfo.Column("last_message_content", "TEXT", true, 0, null, 1);
                columns.put("last_message_content", column);
                column = new TableInfo.Column("last_message_send_at", "TEXT", true, 0, null, 1);
                columns.put("last_message_send_at", column);
                column = new TableInfo.Column("unread_messages", "INTEGER", true, 0, null, 1);
                columns.put("unread_messages", column);
                column = new TableInfo.Column("unread_messages_count", "INTEGER", true, 0, null, 1);
                columns.put("unread_messages_count", column);
                column = new TableInfo.Column("total_participants", "INTEGER", true, 0, null, 1);
                columns.put("total_participants", column);
                column = new TableInfo.Column("flagged_message", "INTEGER", true, 0, null, 1);
                columns.put("flagged_message", column);
                column = new TableInfo.Column("flagged", "INTEGER", true, 0, null, 1);
                columns.put("flagged", column);
                column = new TableInfo.Column("wards", "TEXT", true, 0, null, 1);
                columns.put("wards", column);
                column = new TableInfo.Column("sent_by", "TEXT", true, 0, null, 1);
                columns.put("sent_by", column);
                // chats declares no foreign keys and no indices, so any index added to the real
                // table would make validation fail.
                HashSet foreignKeys = new HashSet(0);
                HashSet<TableInfo.Index> indices = new HashSet<TableInfo.Index>(0);
                TableInfo expected = new TableInfo("chats", columns, foreignKeys, indices);
                // TableInfo.read inspects the table as it actually exists in the file, and equals
                // compares the columns, foreign keys and indices.
                TableInfo found = TableInfo.read(db, "chats");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "chats(com.branelor.chat.messages.list.provider.repository.local.entity.ChatEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                columns = new HashMap<String, TableInfo.Column>(19);
                column = new TableInfo.Column("id", "INTEGER", true, 1, null, 1);
                columns.put("id", column);
                column = new TableInfo.Column("message_id", "TEXT", true, 0, null, 1);
                columns.put("message_id", column);
                column = new TableInfo.Column("backendId", "TEXT", true, 0, null, 1);
                columns.put("backendId", column);
                column = new TableInfo.Column("chat_thread_id", "TEXT", true, 0, null, 1);
                columns.put("chat_thread_id", column);
                column = new TableInfo.Column("content", "TEXT", true, 0, null, 1);
                columns.put("content", column);
                column = new TableInfo.Column("created_at", "TEXT", true, 0, null, 1);
                columns.put("created_at", column);
                column = new TableInfo.Column("attachments", "TEXT", true, 0, null, 1);
                columns.put("attachments", column);
                column = new TableInfo.Column("status", "INTEGER", true, 0, null, 1);
                columns.put("status", column);
                column = new TableInfo.Column("created_by", "TEXT", true, 0, null, 1);
                columns.put("created_by", column);
                column = new TableInfo.Column("flagged", "INTEGER", true, 0, null, 1);
                columns.put("flagged", column);
                column = new TableInfo.Column("flag_id", "TEXT", true, 0, null, 1);
                columns.put("flag_id", column);
                column = new TableInfo.Column("messageType", "TEXT", true, 0, null, 1);
                columns.put("messageType", column);
                column = new TableInfo.Column("association_id", "TEXT", true, 0, null, 1);
                columns.put("association_id", column);
                column = new TableInfo.Column("title", "TEXT", true, 0, null, 1);
                columns.put("title", column);
                column = new TableInfo.Column("association_type", "TEXT", true, 0, null, 1);
                columns.put("association_type", column);
                // These four columns pass false for NOT NULL, matching the nullable columns in the
                // CREATE TABLE. Changing either side alone makes validation fail.
                column = new TableInfo.Column("flag_status", "TEXT", false, 0, null, 1);
                columns.put("flag_status", column);
                column = new TableInfo.Column("message_flag_id", "TEXT", false, 0, null, 1);
                columns.put("message_flag_id", column);
                column = new TableInfo.Column("resolved_at", "TEXT", false, 0, null, 1);
                columns.put("resolved_at", column);
                column = new TableInfo.Column("resolution_type", "TEXT", false, 0, null, 1);
                columns.put("resolution_type", column);
                foreignKeys = new HashSet(0);
                indices = new HashSet<TableInfo.Index>(1);
                // The index is unique on message_id, in ascending order, and it must match the
                // index created in createAllTables name for name.
                TableInfo.Index index = new TableInfo.Index("index_MessageEntity_message_id", true, Arrays.asList("message_id"), Arrays.asList("ASC"));
                indices.add(index);
                TableInfo expected2 = new TableInfo("MessageEntity", columns, foreignKeys, indices);
                TableInfo found2 = TableInfo.read(db, "MessageEntity");
                if (!expected2.equals(found2)) {
                    return new RoomOpenHelper.ValidationResult(false, "MessageEntity(com.branelor.chat.message_thread.provider.repository.local.entities.MessageEntity).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
                }
                columns = new HashMap<String, TableInfo.Column>(2);
                column = new TableInfo.Column("chatThreadId", "TEXT", true, 1, null, 1);
                columns.put("chatThreadId", column);
                // userId is primary-key position 2, after chatThreadId at 1, which mirrors the
                // order in PRIMARY KEY(chatThreadId, userId).
                column = new TableInfo.Column("userId", "TEXT", true, 2, null, 1);
                columns.put("userId", column);
                foreignKeys = new HashSet(0);
                indices = new HashSet<TableInfo.Index>(0);
                TableInfo expected3 = new TableInfo("ParticipantChatThreadCrossRef", columns, foreignKeys, indices);
                TableInfo found3 = TableInfo.read(db, "ParticipantChatThreadCrossRef");
                if (!expected3.equals(found3)) {
                    return new RoomOpenHelper.ValidationResult(false, "ParticipantChatThreadCrossRef(com.branelor.chat.message_thread.provider.repository.local.entities.ParticipantChatThreadCrossRef).\n Expected:\n" + expected3 + "\n Found:\n" + found3);
                }
                columns = new HashMap<String, TableInfo.Column>(8);
                column = new TableInfo.Column("userId", "TEXT", true, 1, null, 1);
                columns.put("userId", column);
                column = new TableInfo.Column("participantId", "TEXT", true, 0, null, 1);
                columns.put("participantId", column);
                column = new TableInfo.Column("first_name", "TEXT", true, 0, null, 1);
                columns.put("first_name", column);
                column = new TableInfo.Column("last_name", "TEXT", true, 0, null, 1);
                columns.put("last_name", column);
                column = new TableInfo.Column("email", "TEXT", true, 0, null, 1);
                columns.put("email", column);
                column = new TableInfo.Column("avatar_url", "TEXT", true, 0, null, 1);
                columns.put("avatar_url", column);
                column = new TableInfo.Column("type", "TEXT", true, 0, null, 1);
                columns.put("type", column);
                column = new TableInfo.Column("wards", "TEXT", true, 0, null, 1);
                columns.put("wards", column);
                foreignKeys = new HashSet(0);
                indices = new HashSet<TableInfo.Index>(0);
                TableInfo expected4 = new TableInfo("ParticipantEntity", columns, foreignKeys, indices);
                TableInfo found4 = TableInfo.read(db, "ParticipantEntity");
                if (!expected4.equals(found4)) {
                    return new RoomOpenHelper.ValidationResult(false, "ParticipantEntity(com.branelor.chat.message_thread.provider.repository.local.entities.ParticipantEntity).\n Expected:\n" + expected4 + "\n Found:\n" + found4);
                }
                columns = new HashMap<String, TableInfo.Column>(4);
                column = new TableInfo.Column("thread_id", "TEXT", true, 1, null, 1);
                columns.put("thread_id", column);
                column = new TableInfo.Column("message_id", "TEXT", true, 0, null, 1);
                columns.put("message_id", column);
                // user_id is key position 2, even though it comes third among the columns, because
                // the key is (thread_id, user_id). message_id is not part of the key.
                column = new TableInfo.Column("user_id", "TEXT", true, 2, null, 1);
                columns.put("user_id", column);
                column = new TableInfo.Column("read_at_timestamp", "INTEGER", true, 0, null, 1);
                columns.put("read_at_timestamp", column);
                foreignKeys = new HashSet(0);
                indices = new HashSet<TableInfo.Index>(1);
                // The three columns are listed in the same order as the unique index created for
                // ReadReceiptEntity, each in ascending order.
                TableInfo.Index index2 = new TableInfo.Index("index_ReadReceiptEntity_thread_id_message_id_user_id", true, Arrays.asList("thread_id", "message_id", "user_id"), Arrays.asList("ASC", "ASC", "ASC"));
                indices.add(index2);
                TableInfo expected5 = new TableInfo("ReadReceiptEntity", columns, foreignKeys, indices);
                TableInfo found5 = TableInfo.read(db, "ReadReceiptEntity");
                if (!expected5.equals(found5)) {
                    return new RoomOpenHelper.ValidationResult(false, "ReadReceiptEntity(com.branelor.chat.message_thread.provider.repository.local.entities.ReadReceiptEntity).\n Expected:\n" + expected5 + "\n Found:\n" + found5);
                }
                // This point is reached only after all five tables have matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c1fc27872cd897202c745c13f16ad04a", "fbfac17435ba189dc620d98e039d5fc6");
        Context context = configuration.context;
        // The context is checked before the helper configuration is built, so a missing context
        // fails here with a clear message.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The two false arguments are passed straight to the helper configuration, and
        // configuration.name selects which database file the factory opens.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, openHelper, false, false);
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final void clearAllTables() {
        // Deleting every row blocks on disk work, so the call is refused on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five DELETEs run in one transaction, so if any of them throws, endTransaction in
            // the finally block rolls the whole batch back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `chats`");
            db.execSQL("DELETE FROM `MessageEntity`");
            db.execSQL("DELETE FROM `ParticipantChatThreadCrossRef`");
            db.execSQL("DELETE FROM `ParticipantEntity`");
            db.execSQL("DELETE FROM `ReadReceiptEntity`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction ends in the finally block on success and on failure alike, so no
            // transaction is left open.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the vacuum is skipped while an outer
            // transaction is still open on this connection.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO type is registered with an empty list, meaning neither needs any type
        // converter.
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<Class<?>, List<Class<?>>>();
        converters.put(ChatDao.class, Collections.emptyList());
        converters.put(MessagesRepository.class, Collections.emptyList());
        return converters;
    }

    @Override
    public final MessagesRepository messagesDao() {
        // Once participantDao is set, the fast path returns it without taking the lock.
        if (this.participantDao != null) {
            return this.participantDao;
        }
        synchronized (this) {
            // The second null check under the lock stops two threads that both missed the fast
            // path from each building an instance.
            if (this.participantDao == null) {
                this.participantDao = new MessagesListDaoImpl(this);
            }
            return this.participantDao;
        }
    }

    @Override
    public final ChatDao remoteKeysDao() {
        // This follows the same double-checked pattern as messagesDao, but it stores a
        // ChatThreadDaoImpl in messageDao.
        if (this.messageDao != null) {
            return this.messageDao;
        }
        synchronized (this) {
            if (this.messageDao == null) {
                this.messageDao = new ChatThreadDaoImpl(this);
            }
            return this.messageDao;
        }
    }

}
