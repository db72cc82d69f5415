/*
 * Holds a single interstitial ad, loading it with the application context for a position whose adv
 * is "FB" or "google" and showing it on request. load does nothing for a null position, an unknown
 * adv, or while the current ad is loaded or loading. show does nothing when no ad exists.
 */
package com.zalvilio.smartvpn.ad

import android.content.Context

import com.common.ads.ad.BaseInterAd
import com.common.ads.ad.facebook.InterAdFB
import com.common.ads.ad.google.InterAdGG
import com.common.infrastructure.T
import com.zalvilio.smartvpn.entity.Position

object CompleteBackAd {

    var ad: BaseInterAd? = null

    fun load(context: Context, position: Position?) {
        T.log("load inter ad -> $position")
        if (position == null) {
            return
        }

        if (ad?.isLoaded == true) {
            return
        }
        if (ad?.isLoading == true) {
            return
        }

        val adTypeToPreLoad = mapOf(
            "FB" to { c: Context, id: String -> InterAdFB(c, id) },
            "google" to { c: Context, id: String -> InterAdGG(c, id) },
        )
        val factory = adTypeToPreLoad[position.adv] ?: return
        ad = factory.invoke(context.applicationContext, position.pos_id)
        ad?.loadAd()
    }

    fun show() {
        T.log("show inter ad: $ad")
        ad?.show()
    }
}
