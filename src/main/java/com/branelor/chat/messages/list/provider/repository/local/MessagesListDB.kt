package com.branelor.chat.messages.list.provider.repository.local

import app.chat.db.ChatDao
import k1.w_2
import app.messages.repository.MessagesRepository

/**
 * Declares the two data access objects this database exposes.
 */
abstract class MessagesListDB : w_2() {
    abstract fun messagesDao(): MessagesRepository
    abstract fun remoteKeysDao(): ChatDao
}
