/*
 * Wraps a Google Mobile Ads interstitial behind BaseInterAd, relaying load, failure and close
 * events to adListener. Request, load, show and click are counted in the shared StatisticAd, not
 * the Facebook counters. Loading and loaded state come straight from the SDK object.
 */
package com.common.ads.ad.google

import android.content.Context
import com.common.ads.ad.AdException
import com.common.ads.ad.BaseInterAd
import com.common.ads.ad.StatisticAd
import com.common.infrastructure.T
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError

class InterAdGG(context: Context, adId: String) : BaseInterAd() {
    /**
     * Built on the application context so the ad keeps no reference to an Activity.
     */
    private var interstitialAd: InterstitialAd = InterstitialAd(context.applicationContext)

    init {
        interstitialAd.adUnitId = adId
    }

    override fun isLoading(): Boolean {
        return interstitialAd.isLoading
    }

    override fun isLoaded(): Boolean {
        return interstitialAd.isLoaded
    }

    override fun loadAd() {
        T.log("inter_ad: request")
        StatisticAd.request()
        // Reassigned on every loadAd, so only the latest listener receives events.
        interstitialAd.adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                T.log("inter_ad: failed load ${loadAdError?.message}")
                // The error may be null, which gives an AdException with a null message.
                adListener?.onAdFailedToLoad(AdException(loadAdError?.message))
            }

            override fun onAdLoaded() {
                T.log("inter_ad: loaded")
                StatisticAd.load()
                adListener?.onAdLoaded()
            }

            override fun onAdClosed() {
                T.log("inter_ad: close")
                adListener?.onAdClosed()
            }

            override fun onAdClicked() {
                StatisticAd.click()
            }
        }

        interstitialAd.loadAd(AdRequest.Builder().build())
    }

    override fun show() {
        if (interstitialAd.isLoaded) {
            T.log("inter_ad: show")
            // Unlike the Facebook wrapper, the show is counted before the SDK call.
            StatisticAd.show()
            interstitialAd.show()
        }
    }

    fun isAvailable(): Boolean {
        // Same check as isLoaded.
        return interstitialAd.isLoaded
    }
}
