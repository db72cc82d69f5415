/*
 * Holds one interstitial ad: load creates a Google or FB ad from a Position and starts loading it
 * unless one is already loaded or loading, and show displays the held ad, doing nothing while none
 * exists.
 */
package com.zalvilio.smartvpn.ad

import android.content.Context
import com.common.ads.ad.BaseInterAd
import com.common.ads.ad.facebook.InterAdFB
import com.common.ads.ad.google.InterAdGG
import com.common.infrastructure.T
import com.zalvilio.smartvpn.entity.Position

/**
 * 只需要展示插屏广告的地方使用；不加载下一个广告
 */
object SimpleInterAd {

    var ad: BaseInterAd? = null

    fun load(context: Context, position: Position?) {
        T.log("load inter ad -> $position")
        // A null position returns before the held ad is checked or replaced.
        if (position == null) return
        if (ad != null && ad!!.isLoaded) return
        if (ad != null && ad!!.isLoading) return
        when (position.adv) {
            "google" -> InterAdGG(context.applicationContext, position.pos_id).let { ad = it; ad?.loadAd() }
            "FB" -> InterAdFB(context.applicationContext, position.pos_id).let { ad = it; ad?.loadAd() }
        }
    }

    fun show() {
        T.log("show inter ad: $ad")
        ad?.show()
    }
}
