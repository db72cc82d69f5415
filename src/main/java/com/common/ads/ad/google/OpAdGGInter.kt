package com.common.ads.ad.google

import android.app.Activity
import android.content.Context
import com.common.ads.ad.BaseOpenAd

/**
 * An interstitial shown as the open ad: InterAdGG loads, counts and shows it.
 */
class OpAdGGInter(context: Context, adId: String) : BaseOpenAd() {
    private val ad = InterAdGG(context, adId)

    override fun isAvailable(): Boolean {
        return ad.isLoaded
    }

    override fun loadAd() {
        ad.setAdListener(adListener)
        ad.loadAd()
    }

    override fun show(activity: Activity) {
        ad.show()
    }
}
