/*
 * Tracks the default network in two state flows, one for internet capability and one for cellular
 * transport. The first start and every later callback run update, which rereads the active
 * network's capabilities instead of using the callback's arguments. isConnected and
 * isCellularConnected query the manager on each call and do not read the flows.
 */
package com.prinoza.android.tveapps.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Follows the device's default network. [start] is called once, when the application starts;
 * until then the device counts as connected.
 */
object InternetConnectionObserver {

    enum class NetworkState {
        CONNECTED,
        NOT_CONNECTED,
    }

    /**
     * Null until start; it doubles as the started flag, and currentState treats null as CONNECTED.
     */
    private var connectivityManager: ConnectivityManager? = null

    private val _connectionState = MutableStateFlow(NetworkState.CONNECTED)
    val connectionState: StateFlow<NetworkState> = _connectionState.asStateFlow()

    /**
     * Starts NOT_CONNECTED; before start, capabilities() is null, so cellular reads as false.
     */
    private val _connectionStateCellular = MutableStateFlow(NetworkState.NOT_CONNECTED)
    /** CONNECTED while the default network is a cellular one. */
    val connectionStateCellular: StateFlow<NetworkState> = _connectionStateCellular.asStateFlow()

    fun start(context: Context) {
        // Repeat calls return here, so they register no further callback.
        if (connectivityManager != null) return
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager = manager
        // Reading the state before registering matters when no network exists: no callback may
        // arrive then, and the flows would keep their defaults.
        update()
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                update()
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                update()
            }

            override fun onLost(network: Network) {
                update()
            }
        })
    }

    private fun update() {
        _connectionState.value = currentState()
        _connectionStateCellular.value = if (isCellularConnected()) NetworkState.CONNECTED else NetworkState.NOT_CONNECTED
    }

    fun isConnected(): Boolean = currentState() == NetworkState.CONNECTED

    fun isCellularConnected(): Boolean =
        capabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

    private fun currentState(): NetworkState {
        if (connectivityManager == null) return NetworkState.CONNECTED
        // INTERNET is a capability the network declares, not a checked reachability.
        return if (capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
            NetworkState.CONNECTED
        } else {
            NetworkState.NOT_CONNECTED
        }
    }

    /**
     * Null before start or with no active network; callers compare with == true, so null reads as
     * false.
     */
    private fun capabilities(): NetworkCapabilities? =
        connectivityManager?.let { manager -> manager.getNetworkCapabilities(manager.activeNetwork) }
}
