/*
 * Declares the Room queries and inserts for the chats table and its participant rows. They cover
 * looking up, inserting and deleting one chat by thread id, bulk replacement, a paged summary
 * query and clearing unread counters for a class. The inserts are suspend functions, while the
 * plain queries run synchronously on the calling thread.
 */
package app.chat.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.paging.DataSource
import app.chat.model.ChatEntity
import app.data.entity.ParticipantByChatThread
import app.data.entity.ParticipantChatThreadCrossRef
import app.data.entity.ParticipantEntity

@Dao
interface ChatDao {

    /**
     * Returns null when no row has the given thread id.
     */
    @Query("SELECT * FROM chats where chatThreadId = :chatId;")
    fun findChat(chatId: String?): ChatEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChat(chat: ChatEntity)

    @Query("DELETE FROM chats where chatThreadId = :chatId;")
    fun deleteChat(chatId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun replaceChats(
        chats: ArrayList<ChatEntity>,
        crossReferences: ArrayList<ParticipantEntity>
    )

    @Transaction
    @Query("SELECT chatThreadId FROM chats where chatThreadId = :chatId")
    fun loadSummary(chatId: String?): DataSource.Factory<Int, ParticipantByChatThread>

    /**
     * Clears the unread flag and count of every chat of one class.
     */
    @Query("UPDATE chats SET unread_messages = 0, unread_messages_count = 0 WHERE class_id = :classId")
    fun markRead(classId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChats(chats: ArrayList<ParticipantChatThreadCrossRef>?)
}
