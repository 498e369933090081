/*
 * Sends text commands through the given listener's webSocket and logs each one, exposing that
 * listener's events as commandChannel.
 */
package app.socket

import app.logging.AppLogger

class CreateSocketSender(var socket: MercuryWebSocketListener?) {
    var sequence = 1

    /**
     * Read once at construction; the !! throws when socket is null.
     */
    val commandChannel = socket!!.events

    fun sendCommand(messageCommand: String) {
        AppLogger.info("Create Socket Command: $messageCommand")
        socket?.also {
            val socket = it.webSocket
            socket?.send(messageCommand)
        }
    }
}
