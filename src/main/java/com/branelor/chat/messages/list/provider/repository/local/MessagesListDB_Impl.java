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

import k1.a0_2;
import k1.f_2;
import k1.l_2;
import k1.w_2;

/**
 * Room database holding chat threads, messages, participants, thread-participant links and read
 * receipts, with lazily created DAOs.
 */
public final class MessagesListDB_Impl
extends MessagesListDB
{
    /**
     * Volatile so the unsynchronized first read in the getters below sees a fully built DAO
     * published by another thread.
     */
    public volatile MessagesListDaoImpl participantDao;
    public volatile ChatThreadDaoImpl messageDao;

    @Override
    public final l_2 d() {
        HashMap<String, String> shadow = new HashMap<String, String>(0);
        HashMap<String, Set<String>> views = new HashMap<String, Set<String>>(0);
        // Lists every table the invalidation tracker watches. It must name the same five tables
        // that the create and drop code handles.
        return new l_2(this, shadow, views, "chats", "MessageEntity", "ParticipantChatThreadCrossRef", "ParticipantEntity", "ReadReceiptEntity");
    }

    @Override
    public final r1.c_2 e(f_2 configuration) {
        // 19 is the schema version. Changing any table below without raising it makes the identity
        // hash check fail on existing installs.
        a0_2 openHelper = new a0_2(configuration, new a0_2.a_2(19){

            @Override
            public final void a(s1.a_2 db) {
                // Creates every table with IF NOT EXISTS, so a table that already exists is kept
                // as it is and not rebuilt.
                db.m("CREATE TABLE IF NOT EXISTS `chats` (`chatThreadId` TEXT NOT NULL, `term_id` TEXT NOT NULL, `class_id` TEXT NOT NULL, `channel` TEXT NOT NULL, `title` TEXT NOT NULL, `attachment_count` INTEGER NOT NULL, `last_message_content` TEXT NOT NULL, `last_message_send_at` TEXT NOT NULL, `unread_messages` INTEGER NOT NULL, `unread_messages_count` INTEGER NOT NULL, `total_participants` INTEGER NOT NULL, `flagged_message` INTEGER NOT NULL, `flagged` INTEGER NOT NULL, `wards` TEXT NOT NULL, `sent_by` TEXT NOT NULL, PRIMARY KEY(`chatThreadId`))");
                db.m("CREATE TABLE IF NOT EXISTS `MessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT NOT NULL, `backendId` TEXT NOT NULL, `chat_thread_id` TEXT NOT NULL, `content` TEXT NOT NULL, `created_at` TEXT NOT NULL, `attachments` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_by` TEXT NOT NULL, `flagged` INTEGER NOT NULL, `flag_id` TEXT NOT NULL, `messageType` TEXT NOT NULL, `association_id` TEXT NOT NULL, `title` TEXT NOT NULL, `association_type` TEXT NOT NULL, `flag_status` TEXT, `message_flag_id` TEXT, `resolved_at` TEXT, `resolution_type` TEXT)");
                // Unique on message_id, so inserting two messages with the same message_id
                // conflicts even though id is autoincremented.
                db.m("CREATE UNIQUE INDEX IF NOT EXISTS `index_MessageEntity_message_id` ON `MessageEntity` (`message_id`)");
                db.m("CREATE TABLE IF NOT EXISTS `ParticipantChatThreadCrossRef` (`chatThreadId` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`chatThreadId`, `userId`))");
                db.m("CREATE TABLE IF NOT EXISTS `ParticipantEntity` (`userId` TEXT NOT NULL, `participantId` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `email` TEXT NOT NULL, `avatar_url` TEXT NOT NULL, `type` TEXT NOT NULL, `wards` TEXT NOT NULL, PRIMARY KEY(`userId`))");
                // The primary key is (thread_id, user_id), so each user keeps one receipt per
                // thread. The wider unique index adds no extra limit beyond that.
                db.m("CREATE TABLE IF NOT EXISTS `ReadReceiptEntity` (`thread_id` TEXT NOT NULL, `message_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `read_at_timestamp` INTEGER NOT NULL, PRIMARY KEY(`thread_id`, `user_id`))");
                db.m("CREATE UNIQUE INDEX IF NOT EXISTS `index_ReadReceiptEntity_thread_id_message_id_user_id` ON `ReadReceiptEntity` (`thread_id`, `message_id`, `user_id`)");
                db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity hash in row 42. It must equal the first hash passed
                // to the helper, or opening the database reports a mismatch.
                db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1fc27872cd897202c745c13f16ad04a')");
            }

            @Override
            public final void b(s1.a_2 db) {
                // Drops all tables for a destructive migration. Data in these tables is lost, and
                // the create step then rebuilds them.
                db.m("DROP TABLE IF EXISTS `chats`");
                db.m("DROP TABLE IF EXISTS `MessageEntity`");
                db.m("DROP TABLE IF EXISTS `ParticipantChatThreadCrossRef`");
                db.m("DROP TABLE IF EXISTS `ParticipantEntity`");
                db.m("DROP TABLE IF EXISTS `ReadReceiptEntity`");
                MessagesListDB_Impl database = MessagesListDB_Impl.this;
                List<w_2.b_2> callbacks = database.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; ++i) {
                        // Only touches each callback. Nothing is delivered to them on drop or
                        // create.
                        database.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void c() {
                MessagesListDB_Impl database = MessagesListDB_Impl.this;
                List<w_2.b_2> callbacks = database.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; ++i) {
                        database.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void d(s1.a_2 db) {
                // The open database is stored before k(db), so later work on this instance uses
                // this connection.
                MessagesListDB_Impl.this.a = db;
                MessagesListDB_Impl.this.k(db);
                List<w_2.b_2> callbacks = MessagesListDB_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; ++i) {
                        // Open callbacks run after internal setup, in list order, each receiving
                        // the live database.
                        MessagesListDB_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(s1.a_2 db) {
                // Runs before migration validation, with the database passed in.
                n1.c_2.a(db);
            }

            @Override
            public final a0_2.b_2 g(s1.a_2 db) {
                HashMap<String, n1.d_2.a_2> columns = new HashMap<String, n1.d_2.a_2>(15);
                // Arguments of a column: primary-key position (0 means not part of the key), an
                // affinity flag, name, type, default and not-null. The not-null flags must match
                // the CREATE statements.
                n1.d_2.a_2 column = new n1.d_2.a_2(1, 1, "chatThreadId", "TEXT", null, true);
                columns.put("chatThreadId", column);
                column = new n1.d_2.a_2(0, 1, "term_id", "TEXT", null, true);
                columns.put("term_id", column);
                column = new n1.d_2.a_2(0, 1, "class_id", "TEXT", null, true);
                columns.put("class_id", column);
                column = new n1.d_2.a_2(0, 1, "channel", "TEXT", null, true);
                columns.put("channel", column);
                column = new n1.d_2.a_2(0, 1, "title", "TEXT", null, true);
                columns.put("title", column);
                column = new n1.d_2.a_2(0, 1, "attachment_count", "INTEGER", null, true);
                columns.put("attachment_count", column);
                column = new n1.d_2.a_2(0, 1, "last_message_content", "TEXT", null, true);
                columns.put("last_message_content", column);
                column = new n1.d_2.a_2(0, 1, "last_message_send_at", "TEXT", null, true);
                columns.put("last_message_send_at", column);
                column = new n1.d_2.a_2(0, 1, "unread_messages", "INTEGER", null, true);
                columns.put("unread_messages", column);
                column = new n1.d_2.a_2(0, 1, "unread_messages_count", "INTEGER", null, true);
                columns.put("unread_messages_count", column);
                column = new n1.d_2.a_2(0, 1, "total_participants", "INTEGER", null, true);
                columns.put("total_participants", column);
                column = new n1.d_2.a_2(0, 1, "flagged_message", "INTEGER", null, true);
                columns.put("flagged_message", column);
                column = new n1.d_2.a_2(0, 1, "flagged", "INTEGER", null, true);
                columns.put("flagged", column);
                column = new n1.d_2.a_2(0, 1, "wards", "TEXT", null, true);
                columns.put("wards", column);
                column = new n1.d_2.a_2(0, 1, "sent_by", "TEXT", null, true);
                columns.put("sent_by", column);
                HashSet foreignKeys = new HashSet(0);
                HashSet<n1.d_2.d_3> indices = new HashSet<n1.d_2.d_3>(0);
                n1.d_2 expected = new n1.d_2("chats", columns, foreignKeys, indices);
                n1.d_2 found = n1.d_2.a(db, "chats");
                // The first table that differs stops validation. The message names the table and
                // shows both schemas so the mismatch can be found.
                if (!expected.equals(found)) {
                    return new a0_2.b_2("chats(com.branelor.chat.messages.list.provider.repository.local.entity.ChatEntity).\n Expected:\n" + expected + "\n Found:\n" + found, false);
                }
                columns = new HashMap<String, n1.d_2.a_2>(19);
                column = new n1.d_2.a_2(1, 1, "id", "INTEGER", null, true);
                columns.put("id", column);
                column = new n1.d_2.a_2(0, 1, "message_id", "TEXT", null, true);
                columns.put("message_id", column);
                column = new n1.d_2.a_2(0, 1, "backendId", "TEXT", null, true);
                columns.put("backendId", column);
                column = new n1.d_2.a_2(0, 1, "chat_thread_id", "TEXT", null, true);
                columns.put("chat_thread_id", column);
                column = new n1.d_2.a_2(0, 1, "content", "TEXT", null, true);
                columns.put("content", column);
                column = new n1.d_2.a_2(0, 1, "created_at", "TEXT", null, true);
                columns.put("created_at", column);
                column = new n1.d_2.a_2(0, 1, "attachments", "TEXT", null, true);
                columns.put("attachments", column);
                column = new n1.d_2.a_2(0, 1, "status", "INTEGER", null, true);
                columns.put("status", column);
                column = new n1.d_2.a_2(0, 1, "created_by", "TEXT", null, true);
                columns.put("created_by", column);
                column = new n1.d_2.a_2(0, 1, "flagged", "INTEGER", null, true);
                columns.put("flagged", column);
                column = new n1.d_2.a_2(0, 1, "flag_id", "TEXT", null, true);
                columns.put("flag_id", column);
                column = new n1.d_2.a_2(0, 1, "messageType", "TEXT", null, true);
                columns.put("messageType", column);
                column = new n1.d_2.a_2(0, 1, "association_id", "TEXT", null, true);
                columns.put("association_id", column);
                column = new n1.d_2.a_2(0, 1, "title", "TEXT", null, true);
                columns.put("title", column);
                column = new n1.d_2.a_2(0, 1, "association_type", "TEXT", null, true);
                columns.put("association_type", column);
                // These four columns are nullable here and in the CREATE statement. Making them
                // NOT NULL in only one place fails validation.
                column = new n1.d_2.a_2(0, 1, "flag_status", "TEXT", null, false);
                columns.put("flag_status", column);
                column = new n1.d_2.a_2(0, 1, "message_flag_id", "TEXT", null, false);
                columns.put("message_flag_id", column);
                column = new n1.d_2.a_2(0, 1, "resolved_at", "TEXT", null, false);
                columns.put("resolved_at", column);
                column = new n1.d_2.a_2(0, 1, "resolution_type", "TEXT", null, false);
                columns.put("resolution_type", column);
                foreignKeys = new HashSet(0);
                indices = new HashSet<n1.d_2.d_3>(1);
                n1.d_2.d_3 index = new n1.d_2.d_3("index_MessageEntity_message_id", true, Arrays.asList("message_id"), Arrays.asList("ASC"));
                indices.add(index);
                n1.d_2 expected2 = new n1.d_2("MessageEntity", columns, foreignKeys, indices);
                n1.d_2 found2 = n1.d_2.a(db, "MessageEntity");
                if (!expected2.equals(found2)) {
                    return new a0_2.b_2("MessageEntity(com.branelor.chat.message_thread.provider.repository.local.entities.MessageEntity).\n Expected:\n" + expected2 + "\n Found:\n" + found2, false);
                }
                columns = new HashMap<String, n1.d_2.a_2>(2);
                // Positions 1 and 2 give the composite key order (chatThreadId, userId), which
                // must match PRIMARY KEY in the CREATE statement.
                column = new n1.d_2.a_2(1, 1, "chatThreadId", "TEXT", null, true);
                columns.put("chatThreadId", column);
                column = new n1.d_2.a_2(2, 1, "userId", "TEXT", null, true);
                columns.put("userId", column);
                foreignKeys = new HashSet(0);
                indices = new HashSet<n1.d_2.d_3>(0);
                n1.d_2 expected3 = new n1.d_2("ParticipantChatThreadCrossRef", columns, foreignKeys, indices);
                n1.d_2 found3 = n1.d_2.a(db, "ParticipantChatThreadCrossRef");
                if (!expected3.equals(found3)) {
                    return new a0_2.b_2("ParticipantChatThreadCrossRef(com.branelor.chat.message_thread.provider.repository.local.entities.ParticipantChatThreadCrossRef).\n Expected:\n" + expected3 + "\n Found:\n" + found3, false);
                }
                columns = new HashMap<String, n1.d_2.a_2>(8);
                column = new n1.d_2.a_2(1, 1, "userId", "TEXT", null, true);
                columns.put("userId", column);
                column = new n1.d_2.a_2(0, 1, "participantId", "TEXT", null, true);
                columns.put("participantId", column);
                column = new n1.d_2.a_2(0, 1, "first_name", "TEXT", null, true);
                columns.put("first_name", column);
                column = new n1.d_2.a_2(0, 1, "last_name", "TEXT", null, true);
                columns.put("last_name", column);
                column = new n1.d_2.a_2(0, 1, "email", "TEXT", null, true);
                columns.put("email", column);
                column = new n1.d_2.a_2(0, 1, "avatar_url", "TEXT", null, true);
                columns.put("avatar_url", column);
                column = new n1.d_2.a_2(0, 1, "type", "TEXT", null, true);
                columns.put("type", column);
                column = new n1.d_2.a_2(0, 1, "wards", "TEXT", null, true);
                columns.put("wards", column);
                foreignKeys = new HashSet(0);
                indices = new HashSet<n1.d_2.d_3>(0);
                n1.d_2 expected4 = new n1.d_2("ParticipantEntity", columns, foreignKeys, indices);
                n1.d_2 found4 = n1.d_2.a(db, "ParticipantEntity");
                if (!expected4.equals(found4)) {
                    return new a0_2.b_2("ParticipantEntity(com.branelor.chat.message_thread.provider.repository.local.entities.ParticipantEntity).\n Expected:\n" + expected4 + "\n Found:\n" + found4, false);
                }
                columns = new HashMap<String, n1.d_2.a_2>(4);
                // The key columns are at positions 1 and 3 of the table but hold key positions 1
                // and 2. message_id has 0 because it is only part of the index.
                column = new n1.d_2.a_2(1, 1, "thread_id", "TEXT", null, true);
                columns.put("thread_id", column);
                column = new n1.d_2.a_2(0, 1, "message_id", "TEXT", null, true);
                columns.put("message_id", column);
                column = new n1.d_2.a_2(2, 1, "user_id", "TEXT", null, true);
                columns.put("user_id", column);
                column = new n1.d_2.a_2(0, 1, "read_at_timestamp", "INTEGER", null, true);
                columns.put("read_at_timestamp", column);
                foreignKeys = new HashSet(0);
                indices = new HashSet<n1.d_2.d_3>(1);
                n1.d_2.d_3 index2 = new n1.d_2.d_3("index_ReadReceiptEntity_thread_id_message_id_user_id", true, Arrays.asList("thread_id", "message_id", "user_id"), Arrays.asList("ASC", "ASC", "ASC"));
                indices.add(index2);
                n1.d_2 expected5 = new n1.d_2("ReadReceiptEntity", columns, foreignKeys, indices);
                n1.d_2 found5 = n1.d_2.a(db, "ReadReceiptEntity");
                if (!expected5.equals(found5)) {
                    return new a0_2.b_2("ReadReceiptEntity(com.branelor.chat.message_thread.provider.repository.local.entities.ReadReceiptEntity).\n Expected:\n" + expected5 + "\n Found:\n" + found5, false);
                }
                // Returned only when all five tables match what is expected.
                return new a0_2.b_2(null, true);
            }
        }, "c1fc27872cd897202c745c13f16ad04a", "fbfac17435ba189dc620d98e039d5fc6");
        Context context = configuration.b;
        // The context is required to open the database file, so a configuration without one is
        // rejected here.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        r1.c_2.b_2 helperConfiguration = new r1.c_2.b_2(context, configuration.c, openHelper, false);
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public final List f() {
        // No auto-migrations are declared, so version changes depend on other migration setup or
        // on the destructive drop path.
        return Arrays.asList(new l1.b_2[0]);
    }

    @Override
    public final Set<Class<? extends l1.a_2>> g() {
        return new HashSet<Class<? extends l1.a_2>>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        // Both DAO types are registered with no type converters.
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<Class<?>, List<Class<?>>>();
        converters.put(ChatDao.class, Collections.emptyList());
        converters.put(MessagesRepository.class, Collections.emptyList());
        return converters;
    }

    @Override
    public final MessagesRepository messagesDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the check
        // inside the lock makes sure only one instance is ever built.
        if (this.participantDao != null) {
            return this.participantDao;
        }
        synchronized (this) {
            if (this.participantDao == null) {
                this.participantDao = new MessagesListDaoImpl(this);
            }
            return this.participantDao;
        }
    }

    @Override
    public final ChatDao remoteKeysDao() {
        // The same lazy single-instance pattern as messagesDao, guarded by the same monitor.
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
