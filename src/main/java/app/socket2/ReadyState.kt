package app.socket2

/**
 * Names the socket connection states, with FAILED added to the usual four.
 */
enum class ReadyState {
    CONNECTING, OPEN, CLOSING, CLOSED, FAILED
}
