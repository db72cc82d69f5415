/*
 * Logs at info level under one tag: log always writes, and print writes only while debug, which
 * onClick toggles, is on.
 */
package com.common.infrastructure

import android.util.Log

object T {
    private const val TAG = "T"

    var debug = false
        private set

    // Taps since debug was last toggled; every fifth one toggles it.
    private var taps = 0

    fun log(msg: String) {
        Log.i(TAG, msg)
    }

    fun print(msg: String) {
        if (debug) {
            Log.i(TAG, msg)
        }
    }

    fun onClick() {
        taps++
        if (taps >= 5) {
            taps = 0
            debug = !debug
        }
    }
}
