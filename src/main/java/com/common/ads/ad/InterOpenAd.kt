/*
 * Adapts an interstitial to the open-ad interface by forwarding each call to it; show ignores the
 * activity it is given.
 */
package com.common.ads.ad

import android.app.Activity

/**
 * An interstitial shown as the open ad: the interstitial loads, counts and shows it.
 */
open class InterOpenAd(private val ad: BaseInterAd) : BaseOpenAd() {

    override fun isAvailable(): Boolean {
        return ad.isLoaded
    }

    override fun loadAd() {
        // The listener is handed over at load time, so setAdListener must be called before loadAd
        // for the interstitial to report to it.
        ad.setAdListener(adListener)
        ad.loadAd()
    }

    override fun show(activity: Activity) {
        ad.show()
    }
}
