/*
 * Shows a splash screen and, when ads are enabled, tries to show one open ad before the screen
 * finishes itself. Every resume calls showAd, which picks an ad position, builds a loader from its
 * network and type, and starts loading. A shared once flag lets either the load callback or a
 * three-second timer win, so either the ad is shown or the screen finishes at once. With ads off,
 * no position, or an unknown network-type pair, the screen finishes after two seconds.
 */
package com.zalvilio.smartvpn.splash

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.common.ads.ad.AdCallback
import com.common.ads.ad.AdException
import com.common.ads.ad.BaseOpenAd
import com.common.ads.ad.google.OpAdGG
import com.common.ads.ad.google.OpAdGGInter
import com.common.ads.ad.facebook.OpAdFBInter
import com.facebook.FacebookSdk
import com.zalvilio.smartvpn.BaseActivity
import com.zalvilio.smartvpn.Constant
import com.zalvilio.smartvpn.R
import com.zalvilio.smartvpn.ad.Ad
import com.gyf.immersionbar.ImmersionBar

class Splash2Activity : BaseActivity() {

    private lateinit var openAd: BaseOpenAd
    /**
     * Set by onResume and cleared by onPause; a loaded ad is shown only while this is true.
     */
    var running = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Log.d("TAG", "fb sdk version: " + FacebookSdk.getSdkVersion())
        ImmersionBar.with(this).statusBarDarkFont(true).transparentStatusBar().init()

    }

    private fun showAd() {
        val action = Runnable {
            actionToHome(2000)
        }
        if (!Constant.showAd) {
            action.run()
            return
        }

        val adPos = Ad.selectAd(Ad.openAds)
        if (adPos != null) {

            val creators = mapOf<String, (Context, String) -> BaseOpenAd>(
                "google-1" to ::OpAdGG,
                "google-3" to ::OpAdGGInter,
                "FB-3" to ::OpAdFBInter,
            )
            // Keys join adv and ad_type with a hyphen, so adv "google" with ad_type 1 gives
            // "google-1" and builds OpAdGG.
            val creator = creators[adPos.adv + "-" + adPos.ad_type]

            if (creator != null) {
                openAd = creator(this, adPos.pos_id)

                val action: () -> Unit = {
                    actionToHome(0)
                }
                // Returns true only on its first call
                var first = true
                val once = {
                    val res = first
                    first = false
                    res
                }
                openAd.setAdListener(object : AdCallback {
                    override fun onAdLoaded() {
                        // Loading and the timer share once, so an ad that loads after the three
                        // seconds is never shown.
                        if (once() && running) {
                            openAd.show(this@Splash2Activity)
                        }
                    }

                    override fun onAdFailedToLoad(adException: AdException?) {
                    }

                    override fun onAdClosed() {
                        action()
                    }
                })
                openAd.loadAd()
                // If no ad has loaded within 3000 ms, the screen finishes without waiting further.
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    if (once()) {
                        action()
                    }
                }, 3000)

            } else {
                action.run()
            }
        } else {
            action.run()
        }
    }


    override fun onResume() {
        super.onResume()
        running = true
        // Runs on every resume, so returning to this screen starts a new ad attempt.
        showAd()
    }

    override fun onPause() {
        super.onPause()
        running = false
    }

    /**
     * delayMillis is the delay before finish().
     */
    private fun actionToHome(delayMillis: Long) {
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            finish()
        }, delayMillis)
    }
}
