/*
 * Keeps one shared interstitial ad and reloads it after each close. load builds a Google or FB ad
 * from a Position and starts loading it; show displays the held ad and sets a listener whose close
 * callback loads the next one chosen from Ad.conOrDisInterAds.
 */
package com.zalvilio.smartvpn.ad

import android.content.Context
import com.common.ads.ad.AdCallback
import com.common.ads.ad.AdException
import com.common.ads.ad.BaseInterAd
import com.common.ads.ad.facebook.InterAdFB
import com.common.ads.ad.google.InterAdGG
import com.common.infrastructure.T
import com.zalvilio.smartvpn.entity.Position

/**
 * 断开或连接时的插屏广告
 */
object ConOrDisInterAd {

    var ad: BaseInterAd? = null

    fun load(context: Context, position: Position?) {
        // An ad that is loaded or still loading is kept, so repeat calls don't replace it.
        if (ad != null && ad!!.isLoaded) return
        if (ad != null && ad!!.isLoading) return
        T.log("load inter ad -> $position")
        position?.let {
            // A null position or an adv other than these two leaves ad unchanged.
            when (it.adv) {
                "google" -> InterAdGG(context.applicationContext, it.pos_id).let { ad = it;ad!!.loadAd() }
                "FB" -> InterAdFB(context.applicationContext, it.pos_id).let { ad = it;ad!!.loadAd() }
            }
        }
    }

    fun show(context: Context) {
        T.log("show inter ad: $ad")
        ad?.apply {
            show()
            setAdListener(object : AdCallback {
                override fun onAdClosed() {
                    load(context, Ad.selectAd(Ad.conOrDisInterAds))
                }

                override fun onAdFailedToLoad(ex: AdException?) = T.log("error: ${ex?.message}")
                override fun onAdLoaded() = T.log("loaded inter ad")
            })
        }
    }

    fun isLoaded() = ad?.isLoaded ?: false
}
