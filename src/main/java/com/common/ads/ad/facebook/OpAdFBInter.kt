package com.common.ads.ad.facebook

import android.app.Activity
import android.content.Context
import com.common.ads.ad.BaseOpenAd

/**
 * An interstitial shown as the open ad: InterAdFB loads, counts and shows it.
 */
class OpAdFBInter(context: Context, adId: String) : BaseOpenAd() {
    private val ad = InterAdFB(context, adId)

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
