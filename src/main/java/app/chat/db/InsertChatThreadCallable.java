package app.chat.db;

import chats.ChatEntity;

import java.util.concurrent.Callable;

import k1.w_2;

/**
 * Inserts one chat thread in its own transaction and yields qp.l_2.a as the result.
 */
public final class InsertChatThreadCallable implements Callable {
    public final ChatThreadDaoImpl dao;
    public final ChatEntity chatThread;

    public InsertChatThreadCallable(ChatThreadDaoImpl dao, ChatEntity chatThread) {
        this.dao = dao;
        this.chatThread = chatThread;
    }

    @Override
    public Object call() {
        ChatThreadDaoImpl dao = this.dao;
        w_2 database = dao.database;
        database.c();
        try {
            dao.chatThreadInserter.e(chatThread);
            // Marking success before the finally block is what lets j() commit; an exception skips
            // it and the insert is rolled back.
            database.n();
            return qp.l_2.a;
        } finally {
            database.j();
        }
    }
}
