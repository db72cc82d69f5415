package com.common.ads.ad.google

import android.app.Activity
import android.content.Context
import com.common.ads.ad.AdException
import com.common.ads.ad.BaseOpenAd
import com.common.ads.ad.StatisticAd
import com.common.infrastructure.T
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError

class OpAdGGInter(context: Context, adId: String) : BaseOpenAd() {
    private val interstitialAd: InterstitialAd = InterstitialAd(context.applicationContext)

    init {
        interstitialAd.adUnitId = adId
    }

    override fun isAvailable(): Boolean {
        return interstitialAd.isLoaded
    }

    override fun loadAd() {
        T.log("open_inter_ad: request")
        StatisticAd.request()
        interstitialAd.adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                T.log("open_inter_ad: failed load ${loadAdError?.message}")
                adListener?.onAdFailedToLoad(AdException(loadAdError?.message))
            }

            override fun onAdLoaded() {
                T.log("open_inter_ad: loaded")
                StatisticAd.load()
                adListener?.onAdLoaded()
            }

            override fun onAdClosed() {
                T.log("open_inter_ad: close")
                adListener?.onAdClosed()
            }

            override fun onAdClicked() {
                StatisticAd.click()
            }
        }

        interstitialAd.loadAd(AdRequest.Builder().build())
    }

    override fun show(activity: Activity) {
        if (interstitialAd.isLoaded) {
            T.log("open_inter_ad: show")
            StatisticAd.show()
            interstitialAd.show()
        }
    }
}
