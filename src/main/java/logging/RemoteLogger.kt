/*
 * Routes every level-specific call through dispatch, which merges the shared global attributes
 * with the per-call ones and passes them, the throwable and the tag set to a LogHandler.
 */
package logging

import android.util.Log

import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

import vh.LogHandler

class RemoteLogger(private val handler: LogHandler) {
    private val globalAttributes = ConcurrentHashMap<String, Any>()
    private val tags = CopyOnWriteArraySet<String>()

    fun error(message: String, throwable: Throwable? = null, attributes: Map<String, Any> = emptyMap()) {
        dispatch(Log.ERROR, message, throwable, attributes)
    }

    fun info(message: String, attributes: Map<String, Any> = emptyMap()) {
        dispatch(Log.INFO, message, null, attributes)
    }

    /**
     * Accepts any android.util.Log priority, such as Log.DEBUG, that has no method of its own.
     */
    fun log(level: Int, message: String, throwable: Throwable?, attributes: Map<String, Any>) {
        dispatch(level, message, throwable, attributes)
    }

    // Global attributes first; local attributes override them
    fun dispatch(level: Int, message: String, throwable: Throwable?, localAttributes: Map<String, Any>) {
        // Builds a fresh map on each call, so global {user=a} plus local {user=b, step=2} yields
        // {user=b, step=2}.
        val merged = LinkedHashMap<String, Any>().apply {
            putAll(globalAttributes)
            putAll(localAttributes)
        }
        handler.handleLog(level, message, throwable, merged, tags, null)
    }

    /**
     * Warnings accept only an IllegalArgumentException, not any Throwable.
     */
    fun warn(message: String, throwable: IllegalArgumentException? = null, attributes: Map<String, Any> = emptyMap()) {
        dispatch(Log.WARN, message, throwable, attributes)
    }
}
