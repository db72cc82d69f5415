// Stand-in for the VPN engine's VpnStateService: no tunnel, only the states, changed on the main looper.
package com.freetech.vpn.logic

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.freetech.vpn.data.VpnProfile

class VpnStateService : Service() {
    enum class State { DISABLED, CONNECTING, CONNECTED, DISCONNECTING }
    enum class ErrorState { NO_ERROR, SERVICE_UNAVAILABLE }

    inner class LocalBinder : Binder() {
        val service: VpnStateService get() = this@VpnStateService
    }

    private val binder = LocalBinder()
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<() -> Unit>()

    var state = State.DISABLED
        private set
    var errorState = ErrorState.NO_ERROR
        private set
    var profile: VpnProfile? = null

    override fun onBind(intent: Intent?): IBinder = binder

    fun registerListener(l: () -> Unit) {
        listeners.add(l)
    }

    fun unregisterListener(l: () -> Unit) {
        listeners.remove(l)
    }

    @Suppress("DEPRECATION")
    fun connect(args: Bundle?, force: Boolean) {
        profile = args?.getSerializable("profile") as? VpnProfile
        change(State.CONNECTING)
        handler.post { if (state == State.CONNECTING) change(State.CONNECTED) }
    }

    fun disconnect() {
        change(State.DISCONNECTING)
        handler.post { if (state == State.DISCONNECTING) change(State.DISABLED) }
    }

    private fun change(newState: State) {
        state = newState
        listeners.toList().forEach { it() }
    }
}
