/*
 * Closed set of singleton states a message thread can be in, compared by identity.
 */
package app.messagethread

/**
 *  Thread states
 */
sealed class ThreadState {
    object Loading : ThreadState()
    object Idle : ThreadState()
    object Failed : ThreadState()
    object Done : ThreadState()
    object Translate : ThreadState()
    object Flag : ThreadState()
}
