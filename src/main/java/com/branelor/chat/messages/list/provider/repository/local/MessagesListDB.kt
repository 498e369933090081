/*
 * Declares an abstract Room database with two abstract accessors, one for messages and one for
 * remote keys.
 */
package com.branelor.chat.messages.list.provider.repository.local

import app.chat.db.ChatDao
import androidx.room.RoomDatabase
import app.messages.repository.MessagesRepository

abstract class MessagesListDB : RoomDatabase() {
    abstract fun messagesDao(): MessagesRepository
    abstract fun remoteKeysDao(): ChatDao
}
