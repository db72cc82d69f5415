/*
 * Lets other code hook into an activity's destruction and its OK results without subclassing it.
 */
package com.zalvilio.smartvpn

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {
    private val onDestroyCallbacks = mutableListOf<Runnable>()
    private val onActivityResultCallbacks = mutableMapOf<Int, Runnable>()

    fun addOnDestroyCallback(callback: Runnable) {
        // Callbacks run in the order they were added, after the platform's own onDestroy, and are
        // never removed.
        onDestroyCallbacks.add(callback)
    }

    /**
     * The callback runs only when the result for requestCode is RESULT_OK.
     */
    fun addOnActivityResultCallback(requestCode: Int, callback: Runnable) {
        // There is one callback per request code: adding again replaces the earlier one, and it
        // stays to run on every later OK result for that code.
        onActivityResultCallbacks[requestCode] = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            onActivityResultCallbacks[requestCode]?.run()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onDestroyCallbacks.forEach { it.run() }
    }
}
