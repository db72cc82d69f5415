/*
 * Loads, caches and shows a Google app-open ad for the BaseOpenAd interface. A loaded ad is kept
 * in appOpenAd with its load time and stays usable for four hours. While it is usable, loadAd
 * reports onAdLoaded at once without a new request. Dismissing the shown ad clears the cache, so
 * the next loadAd fetches a fresh one. Requests, loads and shows are counted in StatisticAd.
 */
package com.common.ads.ad.google

import android.app.Activity
import android.content.Context
import com.common.ads.ad.AdException
import com.common.ads.ad.BaseOpenAd
import com.common.ads.ad.StatisticAd
import com.common.infrastructure.T
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class OpAdGG(val context: Context, val adId: String = "ca-app-pub-3940256099942544/3419835294") : BaseOpenAd() {
    var appOpenAd: AppOpenAd? = null
    /**
     * Epoch milliseconds of the last successful load; its initial 0 is never checked alone because
     * appOpenAd is still null then.
     */
    var loadTime: Long = 0

    override fun isAvailable(): Boolean {
        return appOpenAd != null && this.wasLoadTimeLessThanNHoursAgo(4)
    }

    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference = System.currentTimeMillis() - loadTime
        val numMilliSecondsPerHour = 3600000L
        // With numHours 4 the bound is 14,400,000 ms; an ad loaded five hours ago gives
        // 18,000,000, fails the check and is treated as unusable.
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    override fun loadAd() {

        // A fresh cached ad skips both the network call and StatisticAd.request.
        if (isAvailable()) {
            adListener?.onAdLoaded()
            return
        }

        StatisticAd.request()

        T.log("open_ad: request")

        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAppOpenAdLoaded(appOpenAd: AppOpenAd) {
                // The qualified this sets the field rather than the callback parameter of the same
                // name.
                this@OpAdGG.appOpenAd = appOpenAd
                loadTime = System.currentTimeMillis()
                adListener?.onAdLoaded()
                StatisticAd.load()
                T.log("open_ad: loaded")
            }

            override fun onAppOpenAdFailedToLoad(loadAdError: LoadAdError) {
                // Only reports the failure; appOpenAd and loadTime keep their earlier values.
                adListener?.onAdFailedToLoad(AdException(loadAdError.message))
                T.log("open_ad: error: ${loadAdError.message}")
            }
        }


        AppOpenAd.load(context, adId, AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback)

    }

    override fun show(activity: Activity) {
        val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {

            override fun onAdDismissedFullScreenContent() {
                // Set the reference to null so isAvailable() returns false.
                appOpenAd = null
                adListener?.onAdClosed()
                T.log("open_ad: close")
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // A failed show is passed to adListener as a close; appOpenAd is not cleared, so
                // the ad may still count as available.
                adListener?.onAdClosed()
                T.log("open_ad: failed show: ${adError.message}")
            }
        }

        // Only a held ad is shown and counted.
        appOpenAd?.let {
            it.show(activity, fullScreenContentCallback)
            // Counted right after show is requested, before any dismissal or show-failure
            // callback.
            StatisticAd.show()
        }
    }
}
