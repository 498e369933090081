package app.socket

import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/**
 * Builds a new MercuryWebSocketListener from the stored URL and client for each call and wraps it
 * in a CreateSocketSender.
 */
class SocketFactory(private val url: String, private val socketOkHttpClient: OkHttpClient) {
    fun create(scope: CoroutineScope, commands: List<String>): CreateSocketSender {
        val socketListener = MercuryWebSocketListener(scope, commands, socketOkHttpClient, url)
        return CreateSocketSender(socketListener)
    }
}
