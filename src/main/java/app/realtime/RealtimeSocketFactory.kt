/*
 * Holds an API URL and an OkHttp client, and builds a command sender over a WebSocket listener for
 * realtime subscriptions. The socket URL is derived from the API URL.
 */
package app.realtime

import app.socket.BranelorWebSocketListener
import app.socket.SocketCommandSender
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class RealtimeSocketFactory(
    val url: String,
    val socketClient: OkHttpClient,
) {

    companion object {
        @JvmStatic
        fun createSubscriptionClient(factory: RealtimeSocketFactory, scope: CoroutineScope): SocketCommandSender {
            val commands = listOf("")

            // https becomes wss and appsync-api becomes appsync-realtime-api, the reverse of the
            // host rewrite AppSyncAuthInterceptor does for its header JSON.
            val wsUrl = factory.url.replace("https", "wss")
                .replace("appsync-api", "appsync-realtime-api")

            val listener = BranelorWebSocketListener(scope, commands, factory.socketClient, wsUrl)

            return SocketCommandSender(listener)
        }

    }
}
