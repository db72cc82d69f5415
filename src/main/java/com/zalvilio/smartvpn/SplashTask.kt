/*
 * Counts started activities to detect when the app comes back to the foreground, then opens
 * Splash2Activity over the current activity. The counter rises in start and falls in stop, so each
 * call must be paired; the 0→1 step calls onStart and the 1→0 step stamps backgroundTime. onStart
 * skips the splash after a short background stay or when the activity is in the exclusion list.
 */
package com.zalvilio.smartvpn

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

import com.zalvilio.smartvpn.splash.Splash2Activity
import com.zalvilio.smartvpn.splash.SplashActivity

object SplashTask : Application.ActivityLifecycleCallbacks {

    private val dontLaunchSplashInActivitys =
        arrayListOf(SplashActivity::class.java, Splash2Activity::class.java, DialogAdActivity::class.java)

    private var count = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        start(activity)
    }

    fun start(activity: Activity) {
        if (++count == 1) {
            onStart(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        stop(activity)
    }

    fun stop(activity: Activity) {
        if (--count == 0) {
            onBackground(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    private fun onStart(activity: Activity) {
        val now = System.currentTimeMillis()
        // A background stay under 2 s shows no splash. backgroundTime starts at 0, so the first
        // start is never skipped here.
        if (backgroundTime + 2 * 1000 > now) {
            return
        }
        for (c in dontLaunchSplashInActivitys) {
            // Matches when c is the activity's class or a subclass of it.
            if (activity.javaClass.isAssignableFrom(c)) {
                return
            }
        }

        activity.startActivity(Intent(activity, Splash2Activity::class.java))
    }

    /**
     * Milliseconds of the last move to the background; it is 0 until then.
     */
    private var backgroundTime = 0L
    private fun onBackground(activity: Activity) {
        backgroundTime = System.currentTimeMillis()
    }
}
