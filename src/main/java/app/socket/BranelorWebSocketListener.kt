/*
 * Wraps one OkHttp WebSocket connection: on a WELCOME frame it sends the given commands, it
 * forwards MESSAGE frames to the outbox channel, and it records each PING for a watcher that
 * starts on CONFIRMATION. Every frame sent or received is reported to the Stetho network inspector
 * under one requestId. Incoming frames are handled in coroutines on the given scope, and the
 * connection state lives in a StateFlow that the watcher reads every three seconds. A stalled ping
 * or a close pushes an abort update to the outbox, and a stall also puts a new connection that
 * reuses this listener into webSocket.
 */
package app.socket

import app.socket2.Message as Message2
import app.socket2.Message.MessageType
import app.socket2.ReadyState
import app.socket2.SocketUpdate
import app.logging.AppLogger
import com.branelor.api.provider.socket.SocketAbortedException
import com.facebook.stetho.inspector.network.NetworkEventReporter
import com.facebook.stetho.inspector.network.NetworkEventReporterImpl
import com.facebook.stetho.inspector.network.SimpleBinaryInspectorWebSocketFrame
import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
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

class BranelorWebSocketListener(
    private val scope: CoroutineScope,
    private val commands: List<String>,
    private val socketOkHttpClient: OkHttpClient,
    private val url: String
) : WebSocketListener() {

    internal val eventReporter: NetworkEventReporter = NetworkEventReporterImpl.get()
    /**
     * One id is taken at construction and reused for every inspector event, including those of
     * replacement sockets.
     */
    internal val requestId = eventReporter.nextRequestId()
    /**
     * Connecting starts as soon as the listener is constructed, with this object as the callback;
     * the ping watcher may later swap in a new socket.
     */
    internal var webSocket: WebSocket? = socketOkHttpClient.newWebSocket(buildRequest(), this)
    internal var pingJob: Job? = null

    private val connectionState = MutableStateFlow(ReadyState.CONNECTING)
    private fun buildRequest(): Request {
        var appUrl = url.replace("http", "ws")
        if (!appUrl.contains("graphql")) {
            appUrl += "query"
        }
        return Request.Builder().url(appUrl).build()
    }

    /**
     * Holds the most recent PING message; the watcher compares its body between checks, and
     * onClosed resets it to null.
     */
    internal val lastCommand = MutableStateFlow<Message2?>(null)

    /**
     * Buffers up to 10 updates; send suspends while the buffer is full, so a consumer has to keep
     * draining it.
     */
    internal val outbox = Channel<SocketUpdate>(10)
    override fun onOpen(webSocket: WebSocket, response: Response) {
        scope.launch {
            connectionState.value = ReadyState.OPEN
        }

        eventReporter.webSocketCreated(
            requestId,
            webSocket.request().url.toString()
        )
        super.onOpen(webSocket, response)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {

        eventReporter.webSocketFrameReceived(
            SimpleTextInspectorWebSocketFrame(
                requestId,
                text
            )
        )
        scope.launch {
            processCommand(webSocket, text)
        }
    }


    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        eventReporter.webSocketFrameReceived(
            SimpleBinaryInspectorWebSocketFrame(
                requestId,
                bytes.toByteArray()
            )
        )
        scope.launch {
            // Binary frames are decoded as UTF-8 text.
            processCommand(webSocket, bytes.utf8())
        }
    }


    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        eventReporter.webSocketClosed(requestId)
        scope.launch {
            connectionState.value = ReadyState.CLOSING
        }
        super.onClosing(webSocket, code, reason)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        eventReporter.webSocketClosed(requestId)
        scope.launch {
            // A close from a socket the watcher has already replaced is ignored, so it does not
            // abort the current connection.
            if (webSocket !== this@BranelorWebSocketListener.webSocket) return@launch
            scope.launch {
                connectionState.value = ReadyState.CLOSED
            }
            pingJob?.cancel()
            // No abort update is sent once the channel is closed and drained.
            if (outbox.isClosedForReceive) {
                return@launch
            }
            outbox.send(SocketUpdate(exception = SocketAbortedException()))
            lastCommand.value = null
            webSocket.close(1000, null)
        }

    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        eventReporter.webSocketFrameError(
            requestId, t.message
        )

        // Failures reach the consumer as an exception update, and connectionState is left
        // unchanged.
        scope.launch {
            outbox.send(SocketUpdate(exception = t))
        }
    }

    private suspend fun processCommand(webSocket: WebSocket, text: String) {
        AppLogger.log(text)
        // A frame that parses to null or to an unlisted type falls through to the else branch and
        // is dropped.
        val message = Message2.MessageParser.parse(text)
        when (message?.type) {
            MessageType.WELCOME -> {
                commands.forEach {
                    val frame = SimpleTextInspectorWebSocketFrame(
                        requestId, it
                    )
                    eventReporter.webSocketFrameSent(frame)
                    webSocket.send(it)
                }
            }
            MessageType.CONFIRMATION -> {
                // Each confirmation cancels an earlier watcher and starts a new one.
                pingJob?.cancel()
                pingJob = scope.launch {
                    var last: Message2? = null
                    // Example: ping bodies A at 0 s and B at 3 s keep the connection, but if the
                    // body is still B at 6 s the socket is replaced; the loop ends once the state
                    // leaves OPEN.
                    while (true) {
                        if (connectionState.value == ReadyState.OPEN) {
                            val command = lastCommand.value
                            if (command != null) {
                                // Reconnect when the latest ping has not changed since the previous check
                                if (last?.body == command.body) {
                                    outbox.send(SocketUpdate(exception = SocketAbortedException()))
                                    this@BranelorWebSocketListener.webSocket?.close(1000, "Connection closed")
                                    this@BranelorWebSocketListener.webSocket = socketOkHttpClient.newWebSocket(buildRequest(), this@BranelorWebSocketListener)
                                } else {
                                    last = command
                                }
                            }
                            delay(3000)
                        } else {
                            break
                        }
                    }
                }

            }
            MessageType.MESSAGE -> {
                // Messages are dropped once the outbox is closed for sending.
                if (!outbox.isClosedForSend) {
                    outbox.send(SocketUpdate(message = message))
                }
            }

            MessageType.PING -> {
                lastCommand.value = message
            }
            else -> Unit
        }

    }

}
