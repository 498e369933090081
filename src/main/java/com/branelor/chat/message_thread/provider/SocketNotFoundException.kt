/*
 * An exception with no message or cause, recognised only by its type.
 */
package com.branelor.chat.message_thread.provider

class SocketNotFoundException : Exception()
