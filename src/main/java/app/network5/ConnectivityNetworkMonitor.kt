/*
 * Turns ConnectivityManager network callbacks into a Boolean state flow that starts false. start
 * registers one callback that sets the flow true when a network becomes available and false when
 * one is lost. The callback is kept in a field so that stop can unregister it and clear the field.
 */
package app.network5

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import app.util.FlowFactory

class ConnectivityNetworkMonitor(
    val app: Application
) : NetworkMonitor {
    /**
     * Reads false until the first onAvailable callback after start.
     */
    val connected: MutableStateFlow<Boolean> = FlowFactory.mutableStateFlowOf(false)

    // The callback registered by start(), so that stop() can release it.
    private var registeredCallback: ConnectivityManager.NetworkCallback? = null

    override fun getConnectivity(): MutableStateFlow<Boolean> = connected

    override fun start() {
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkRequest = NetworkRequest.Builder().build()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                connected.value = true
            }

            override fun onLost(network: Network) {
                connected.value = false
            }
        }
        registeredCallback = callback

        connectivityManager.registerNetworkCallback(networkRequest, callback)
    }

    override fun stop() {
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // If stop runs before start, or runs twice, nothing is registered and it returns at once.
        val callback = registeredCallback ?: return
        // unregisterNetworkCallback throws IllegalArgumentException for a callback the system does
        // not know, so the error is swallowed here.
        try {
            connectivityManager.unregisterNetworkCallback(callback)
        } catch (e: IllegalArgumentException) {
            // the callback was not registered
        }
        registeredCallback = null
    }
}
