/*
 * Exposes connectivity as a Boolean state flow that is watched between start and stop.
 */
package app.network5

import kotlinx.coroutines.flow.MutableStateFlow

interface NetworkMonitor {
    fun getConnectivity(): MutableStateFlow<Boolean>

    fun start()

    fun stop()
}
