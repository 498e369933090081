package app.realtime

import app.socket.AppSyncWebSocketListener
import app.socket.SocketCommandSender
import androidx.lifecycle.q_2
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class RealtimeSocketFactory(
    val url: String,
    val socketClient: OkHttpClient,
) {

    companion object {
        @JvmStatic
        fun createSubscriptionClient(factory: RealtimeSocketFactory, scope: CoroutineScope): SocketCommandSender {
            val commands = q_2.u("")

            val wsUrl = factory.url.replace("https", "wss")
                .replace("appsync-api", "appsync-realtime-api")

            val listener = AppSyncWebSocketListener(scope, commands, factory.socketClient, wsUrl)

            return SocketCommandSender(listener)
        }

    }
}
