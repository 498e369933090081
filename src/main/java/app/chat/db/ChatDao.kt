package app.chat.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.chat.model.ChatEntity

@Dao
interface ChatDao {

    /**
     * A null chatId matches no row, because "= NULL" is never true in SQL.
     */
    @Query("SELECT * FROM chats where chatThreadId = :chatId;")
    fun findChat(chatId: String?): ChatEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChat(chat: ChatEntity)

    @Query("DELETE FROM chats where chatThreadId = :chatId;")
    fun deleteChat(chatId: String)

    /**
     * Chats and cross references are written in one call, and rows with an existing key are
     * replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun replaceChats(
        chats: ArrayList<ChatEntity>,
        crossReferences: ArrayList<ChatThreadParticipantCrossRef>
    )

    /**
     * Runs in one transaction so the summary and any related rows it loads are read consistently.
     */
    @Transaction
    @Query("SELECT chatThreadId FROM chats where chatThreadId = :chatId")
    fun loadSummary(chatId: String?): ChatSummary?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChats(chats: ArrayList<ChatEntity>?)
}
