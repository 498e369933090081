package app.socket2

import okio.ByteString

/**
 * Carries one socket event, as a parsed message, raw bytes or an error; each field is null by
 * default.
 */
data class SocketUpdate (
    val message: Message? = null,
    val byteString: ByteString? = null,
    val exception: Throwable? = null,
)
