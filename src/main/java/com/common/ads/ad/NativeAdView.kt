/*
 * Fills a frame with the headline of a native ad from one of two ad SDKs. Each path counts a
 * request before loading, then on success counts the load, replaces the frame's content with the
 * headline and counts a show; clicks are counted as they come. The Google path counts through
 * StatisticAd and the Facebook path through StatisticAdFb. A failed load is only logged, so
 * nothing beyond the request is counted and the frame keeps what it showed before.
 */
package com.common.ads.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.common.infrastructure.T
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun ggAd(posId: String) {
        T.log("native_ad: request")
        StatisticAd.request()
        val adLoader = AdLoader.Builder(context, posId)
            .forNativeAd { ad ->
                T.log("native_ad: loaded")
                StatisticAd.load()
                showAd(ad.headline)
                StatisticAd.show()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                    T.log("native_ad: failed load ${loadAdError?.message}")
                }

                override fun onAdClicked() {
                    StatisticAd.click()
                }
            })
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    fun fbAd(posId: String) {
        T.log("FB -> native_ad: request")
        StatisticAdFb.request()
        val nativeAd = NativeAd(context, posId)
        val listener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {}

            override fun onError(ad: Ad?, adError: AdError) {
                T.log("FB -> native_ad: error: " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                T.log("FB -> native_ad: load")
                StatisticAdFb.load()
                // The headline is read from the NativeAd built above, because the callback's
                // parameter has only the general Ad type.
                showAd(nativeAd.adHeadline)
                StatisticAdFb.show()
            }

            override fun onAdClicked(ad: Ad) {
                StatisticAdFb.click()
            }

            override fun onLoggingImpression(ad: Ad) {}
        }
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build())
    }

    /**
     * Removing all children first keeps the frame at exactly one TextView however many ads load; a
     * null headline leaves that view's text empty.
     */
    private fun showAd(headline: String?) {
        val textView = TextView(context)
        textView.text = headline
        removeAllViews()
        addView(textView)
    }
}
