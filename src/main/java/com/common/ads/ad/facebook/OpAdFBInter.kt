package com.common.ads.ad.facebook

import android.app.Activity
import android.content.Context
import com.common.ads.ad.AdException
import com.common.ads.ad.BaseOpenAd
import com.common.ads.ad.StatisticAdFb
import com.common.infrastructure.T
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

class OpAdFBInter(context: Context, adId: String) : BaseOpenAd() {
    private val interstitialAdFB = InterstitialAd(context, adId)

    override fun isAvailable(): Boolean {
        return interstitialAdFB.isAdLoaded
    }

    override fun loadAd() {
        T.log("FB -> open_inter_ad: request")
        StatisticAdFb.request()
        val listener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {}

            override fun onInterstitialDismissed(ad: Ad) {
                T.log("FB -> open_inter_ad: dismiss")
                adListener?.onAdClosed()
            }

            override fun onError(ad: Ad?, adError: AdError) {
                T.log("FB -> open_inter_ad: error: " + adError.errorMessage)
                adListener?.onAdFailedToLoad(AdException(adError.errorMessage))
            }

            override fun onAdLoaded(ad: Ad) {
                StatisticAdFb.load()
                T.log("FB -> open_inter_ad: load")
                adListener?.onAdLoaded()
            }

            override fun onAdClicked(ad: Ad) {
                StatisticAdFb.click()
            }

            override fun onLoggingImpression(ad: Ad) {}
        }

        interstitialAdFB.loadAd(
            interstitialAdFB.buildLoadAdConfig()
                .withAdListener(listener)
                .build()
        )
    }

    override fun show(activity: Activity) {
        if (interstitialAdFB.isAdLoaded) {
            T.log("FB -> open_inter_ad: show")
            interstitialAdFB.show()
            StatisticAdFb.show()
        }
    }
}
