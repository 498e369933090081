/*
 * Sends text commands through a BranelorWebSocketListener's current socket, logs them, and reports
 * each one to the inspector under that listener's requestId.
 */
package app.socket

import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
import app.logging.AppLogger

class SocketCommandSender(internal var socket: BranelorWebSocketListener?) {
    internal var sequence = 1

    /**
     * Read once at construction, so the channel is not replaced if socket is reassigned; the !!
     * throws when socket is null.
     */
    val commandChannel = socket!!.outbox

    fun sendCommand(messageCommand: String) {
        AppLogger.log(messageCommand)
        socket?.also {
            val socket = it.webSocket
            socket?.send(messageCommand)
            it.eventReporter.webSocketFrameSent(
                SimpleTextInspectorWebSocketFrame(
                    it.requestId,
                    messageCommand
                )
            )
        }
    }
}
