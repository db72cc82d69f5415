/*
 * Wraps a Facebook Audience Network interstitial behind BaseInterAd, forwarding its callbacks to
 * adListener and counting request, load, show and click in StatisticAdFb. show does nothing until
 * the SDK reports an ad loaded, so loadAd must come first.
 */
package com.common.ads.ad.facebook

import android.content.Context
import com.common.ads.ad.AdException
import com.common.ads.ad.BaseInterAd
import com.common.ads.ad.StatisticAdFb
import com.common.infrastructure.T
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

class InterAdFB(context: Context, adId: String) : BaseInterAd() {
    private var interstitialAdFB = InterstitialAd(context, adId)
    /**
     * Tracked here because the SDK object is only asked whether it has loaded; it is true from
     * loadAd until onError or onAdLoaded.
     */
    private var loading = false
    override fun isLoading(): Boolean {
        return loading
    }

    override fun isLoaded(): Boolean {
        return interstitialAdFB.isAdLoaded
    }

    override fun loadAd() {

        T.log("FB -> inter_ad: request")
        StatisticAdFb.request()
        loading = true
        // Set listeners for the Interstitial Ad
        val interstitialAdListenerFB: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {

            }

            override fun onInterstitialDismissed(ad: Ad) {
                T.log("FB -> inter_ad: dismiss")
                adListener?.onAdClosed()
            }

            override fun onError(ad: Ad?, adError: AdError) {
                // Clearing loading lets callers retry; the SDK's error message becomes the
                // AdException text.
                loading = false
                T.log("FB -> inter_ad: error: " + adError.errorMessage)
                adListener?.onAdFailedToLoad(AdException(adError.errorMessage))
            }

            override fun onAdLoaded(ad: Ad) {
                StatisticAdFb.load()
                loading = false
                T.log("FB -> inter_ad: load")
                adListener?.onAdLoaded()
            }

            override fun onAdClicked(ad: Ad) {
                StatisticAdFb.click()
            }

            override fun onLoggingImpression(ad: Ad) {

            }
        }

        interstitialAdFB.loadAd(
            interstitialAdFB.buildLoadAdConfig()
                .withAdListener(interstitialAdListenerFB)
                .build()
        )

    }

    override fun show() {
        if (interstitialAdFB.isAdLoaded) {
            T.log("FB -> inter_ad: show")
            interstitialAdFB.show()
            // Counted after show is called, and only when an ad was loaded.
            StatisticAdFb.show()
        }
    }

    fun isAvailable(): Boolean {
        // Checks only that the ad is not invalidated, independent of isLoaded.
        return !interstitialAdFB.isAdInvalidated
    }
}
