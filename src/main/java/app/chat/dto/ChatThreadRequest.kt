package app.chat.dto

import xo.c_2

/**
 * Body carrying only the thread id; no equality override, so instances compare by identity.
 */
class ChatThreadRequest(
    @c_2("chatThreadId") private val chatThreadId: String
)
