package com.branelor.api.provider.socket

/**
 * Sent to a socket's readers when the connection closed or went quiet; the type alone tells them
 * to stop reading or reconnect.
 */
class SocketAbortedException : Exception()
