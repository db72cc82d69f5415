/*
 * Keeps per-period counts of requests, loads, shows and clicks for the Facebook-side ads and saves
 * them to SharedPreferences after every change. Each counter call first checks whether
 * StatisticAd.now() has moved on. If it has, the old period's counts go to DataSender, tagged with
 * the channel plus "-fb", and are then zeroed. loadLocal restores saved state, and isAvailable
 * caps shows and clicks.
 */
package com.common.ads.ad

import android.content.Context

object StatisticAdFb {
    private var requestCount = 0
    private var loadCount = 0
    private var showCount = 0
    private var clickCount = 0

    /**
     * Period key for the current counts; it is only ever compared for equality with
     * StatisticAd.now().
     */
    var date = StatisticAd.now()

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
        val now = StatisticAd.now()
        if (date != now) {
            // Sending before updating date makes the report carry the finished period's date and
            // counts; reset comes last so the sent numbers are not already zero.
            sendData()
            date = now
            reset()
        }
    }

    fun loadLocal() {
        // StatisticAd.context must be set first or the !! throws; the preference file is named
        // after this object's class.
        val sharePref = StatisticAd.context!!.getSharedPreferences(javaClass.simpleName, Context.MODE_PRIVATE)
        requestCount = sharePref.getInt("requestCount", 0)
        loadCount = sharePref.getInt("loadCount", 0)
        showCount = sharePref.getInt("showCount", 0)
        clickCount = sharePref.getInt("clickCount", 0)
        date = sharePref.getLong("date", 0)

        // A stale saved period zeroes the counts without sending them but keeps the old date, so
        // the next counter call sends nothing (requestCount is 0) and adopts the current value.
        if (date != StatisticAd.now()) {
            reset()
        }
    }

    fun save() {
        val sharePref = StatisticAd.context!!.getSharedPreferences(javaClass.simpleName, Context.MODE_PRIVATE)
        sharePref.edit()
            .putLong("date", date)
            .putInt("requestCount", requestCount)
            .putInt("loadCount", loadCount)
            .putInt("showCount", showCount)
            .putInt("clickCount", clickCount)
            .apply()
    }

    fun sendData() {

        // Periods with no requests are never reported, even if shows or clicks were counted.
        if (requestCount == 0) {
            return
        }

        DataSender.sendData(
            StatisticAd.appId,
            StatisticAd.uuid,
            StatisticAd.channel + "-fb",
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
        // Limits are inclusive: with show_count_max_fb at 3, the third counted show makes this
        // property false.
        val showLimit = StatisticAd.show_count_max_fb <= showCount
        val clickLimit = StatisticAd.click_count_max_fb <= clickCount
        return !showLimit && !clickLimit
    }
}
