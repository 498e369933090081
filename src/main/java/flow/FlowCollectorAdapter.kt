/*
 * Forwards each emitted value to a SendChannel, suspending while the channel cannot accept it.
 */
package flow

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorAdapter<T>(val channel: SendChannel<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
