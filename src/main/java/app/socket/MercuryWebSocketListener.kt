/*
 * Keeps an OkHttp WebSocket open to one URL, sends the configured commands, and forwards data
 * messages and failures into a bounded channel of socket updates. Every OkHttp callback hops into
 * the given coroutine scope, and text and binary frames both go through handleMessage. A
 * confirmation starts a watchdog that checks every 3 seconds, while the state flow reads OPEN,
 * that a new ping has replaced the previous one. If none has, it reports an abort and opens a
 * fresh socket that reuses this listener.
 */
package app.socket

import app.socket2.Message
import app.socket2.ReadyState
import app.socket2.SocketUpdate
import app.util.AppUtils.Companion.isNullOrZero
import app.util.AppUtils.Companion.isPositive
import com.branelor.api.provider.socket.SocketAbortedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class MercuryWebSocketListener(
    private val scope: CoroutineScope,
    private val commands: List<String>,
    socketOkHttpClient: OkHttpClient,
    private val url: String,
) : WebSocketListener() {

    private val okHttpClient = socketOkHttpClient

    private var job: Job? = null

    internal var webSocket: WebSocket

    init {
        // Connecting starts as soon as the listener is constructed, and this listener receives
        // every callback of that socket.
        webSocket = socketOkHttpClient.newWebSocket(Request.Builder().url(url).build(), this)
    }

    /**
     * Holds at most 10 pending updates; send suspends when the channel is full, so a slow consumer
     * delays message handling.
     */
    internal val events = Channel<SocketUpdate>(10)

    private val state = MutableStateFlow(ReadyState.CONNECTING)

    private val lastMessage = MutableStateFlow<Message?>(null)

    private suspend fun handleMessage(webSocket: WebSocket, text: String) {
        val message = Message.MessageParser.parse(text)
        when (message?.type) {
            Message.MessageType.WELCOME -> {
                // For a URL without "query", the first command passes the first branch and the
                // rest reach the isPositive branch. For a "query" URL, onOpen has already sent
                // every command in one frame, and only the first is skipped here. For example,
                // with [a, b, c] and a query URL, b and c go out.
                commands.mapIndexed { index, s ->
                    when {
                        !url.contains("query") && index.isNullOrZero() -> webSocket.send(s)
                        index.isPositive() -> webSocket.send(s)
                        else -> Unit
                    }
                }
            }
            Message.MessageType.CONFIRMATION -> {
                // Reconnects whenever no new ping has arrived between two checks.
                job?.cancel()
                // The previous watchdog is cancelled first, so a repeated confirmation leaves only
                // one loop running.
                job = scope.launch {
                    var last: Message? = null
                    while (state.value == ReadyState.OPEN) {
                        lastMessage.value?.let {
                            // Compares the latest ping with the one seen on the
                            // previous 3-second tick. Before the first ping arrives, lastMessage
                            // is null and no check runs.
                            if (last === it) {
                                events.send(SocketUpdate(exception = SocketAbortedException()))
                                this@MercuryWebSocketListener.webSocket.close(1000, "Connection closed")
                                // The field is replaced here, so onClosed ignores the old socket
                                // when its close completes.
                                this@MercuryWebSocketListener.webSocket = okHttpClient.newWebSocket(
                                    Request.Builder().url(url).build(),
                                    this@MercuryWebSocketListener
                                )
                            } else {
                                last = it
                            }
                        }
                        delay(3000)
                    }
                }
            }
            Message.MessageType.MESSAGE -> {
                if (events.isClosedForSend.not()) {
                    events.send(SocketUpdate(message = message))
                }
            }
            // Only the reference is stored; the watchdog compares by identity, so every parsed
            // ping counts as new.
            Message.MessageType.PING -> lastMessage.value = message
            else -> Unit
        }
    }

    /**
     * Closes the socket normally (1000) and stops the ping watchdog; the closed callback then
     * reports the abort to whoever still receives the events.
     */
    fun stop() {
        job?.cancel()
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        // Only the current socket's close is reported; a socket already replaced by the watchdog
        // is ignored.
        if (webSocket !== this.webSocket) return
        scope.launch {
            scope.launch {
                state.value = ReadyState.CLOSED
            }
            job?.cancel()
            // Nothing is sent once the consumer has cancelled the channel.
            if (events.isClosedForReceive) return@launch
            events.send(
                SocketUpdate(exception = SocketAbortedException())
            )
            lastMessage.value = null
            webSocket.close(1000, null)
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        scope.launch {
            state.value = ReadyState.CLOSING
        }
        return super.onClosing(webSocket, code, reason)
    }

    /**
     * Failures are forwarded as they are, and the ready state is not changed.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        scope.launch {
            events.send(
                SocketUpdate(exception = t)
            )
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        scope.launch {
            handleMessage(webSocket, text)
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        scope.launch {
            handleMessage(webSocket, bytes.utf8())
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        scope.launch {
            state.value = ReadyState.OPEN
        }
        super.onOpen(webSocket, response)
        // For a "query" URL, all commands go out joined with ", ", so [a, b] becomes "a, b".
        if (url.contains("query")) {
            webSocket.send(commands.joinToString(separator = ", "))
        }
    }
}
