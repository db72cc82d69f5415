/*
 * Keeps today's ad counters for requests, loads, shows and clicks in memory and in shared
 * preferences named after the object. It reports a finished day's counts to the server and says
 * whether the show and click limits still allow ads. Every counting call first checks the day and
 * then saves, so the first call on a new day sends the old day's report before zeroing. context
 * must be set before loadLocal or any counting call, since both reach the preferences through it.
 */
package com.common.ads.ad

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StatisticAd {
    var context: Context? = null
    var appId = ""
    var uuid = ""
    var channel = ""

    // No limit until the server sets one.
    var show_count_max = Int.MAX_VALUE
    var click_count_max = Int.MAX_VALUE
    var show_count_max_fb = Int.MAX_VALUE
    var click_count_max_fb = Int.MAX_VALUE

    private var requestCount = 0
    private var loadCount = 0
    private var showCount = 0
    private var clickCount = 0

    var date = now()

    /**
     * Today as a yyyyMMdd number, local time.
     */
    fun now(): Long {
        // Locale.US keeps the digits ASCII so toLong can parse them, and any two calls on the same
        // local day return equal values.
        return SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()).toLong()
    }

    fun request() {
        resetIfNeed()
        requestCount++
        save()
    }

    fun load() {
        resetIfNeed()
        loadCount++
        save()
    }

    fun show() {
        resetIfNeed()
        showCount++
        save()
    }

    fun click() {
        resetIfNeed()
        clickCount++
        save()
    }

    private fun resetIfNeed() {
        val now = now()
        // Sending before date and the counters change makes the report carry the old day's date
        // and counts: with 3 requests and 2 shows stored, the report holds 3 and 2, and the call
        // that triggered it then starts the new day at 1.
        if (date != now) {
            sendData()
            date = now
            reset()
        }
    }

    fun loadLocal() {
        val sharePref = context!!.getSharedPreferences(javaClass.simpleName, Context.MODE_PRIVATE)
        requestCount = sharePref.getInt("requestCount", 0)
        loadCount = sharePref.getInt("loadCount", 0)
        showCount = sharePref.getInt("showCount", 0)
        clickCount = sharePref.getInt("clickCount", 0)
        date = sharePref.getLong("date", 0)

        // reset zeroes and saves the counters but keeps the stored date, so the next counting call
        // still sees a new day; it then finds no requests to report and moves date to today.
        if (date != now()) {
            reset()
        }
    }

    fun save() {
        val sharePref = context!!.getSharedPreferences(javaClass.simpleName, Context.MODE_PRIVATE)
        sharePref.edit()
            .putLong("date", date)
            .putInt("requestCount", requestCount)
            .putInt("loadCount", loadCount)
            .putInt("showCount", showCount)
            .putInt("clickCount", clickCount)
            .apply()
    }

    fun sendData() {
        if (requestCount == 0) {
            return
        }

        DataSender.sendData(
            appId,
            uuid,
            channel,
            requestCount,
            showCount,
            clickCount,
            date
        )
    }

    private fun reset() {
        requestCount = 0
        loadCount = 0
        showCount = 0
        clickCount = 0

        save()
    }

    val isAvailable: Boolean get() {
        // A limit counts as reached once the count equals it: with show_count_max at 2, a
        // showCount of 2 makes ads unavailable.
        val showLimit = show_count_max <= showCount
        val clickLimit = click_count_max <= clickCount
        return !showLimit && !clickLimit
    }
}
