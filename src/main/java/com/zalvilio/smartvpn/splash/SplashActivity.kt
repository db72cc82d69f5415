/*
 * Runs the launch screen: it starts three remote ad lookups through the view model and shows the
 * privacy dialog where one is needed. It then applies the fetched switch, placement and limit
 * settings to shared ad state. When ads are on, one open ad from the chosen placement races a
 * three-second timer before the main screen opens and this screen finishes.
 */
package com.zalvilio.smartvpn.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.viewModels
import com.common.ads.ad.AdCallback
import com.common.ads.ad.AdException
import com.common.ads.ad.BaseOpenAd
import com.common.ads.ad.StatisticAd
import com.common.ads.ad.facebook.OpAdFBInter
import com.common.ads.ad.google.OpAdGG
import com.common.ads.ad.google.OpAdGGInter
import com.common.infrastructure.T
import com.facebook.FacebookSdk
import com.zalvilio.smartvpn.BaseActivity
import com.zalvilio.smartvpn.Constant
import com.zalvilio.smartvpn.PrivacyFragment
import com.zalvilio.smartvpn.R
import com.zalvilio.smartvpn.ad.Ad
import com.zalvilio.smartvpn.config.Config
import com.zalvilio.smartvpn.entity.AdSwitchEntity
import com.zalvilio.smartvpn.entity.AdHolderEntity
import com.zalvilio.smartvpn.main.MainActivity
import com.gyf.immersionbar.ImmersionBar

class SplashActivity : BaseActivity() {
    private lateinit var openAd: BaseOpenAd

    private val model: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Log.d("TAG", "fb sdk version: " + FacebookSdk.getSdkVersion())
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .init()
        //获取配置
        model.adSwitch
        // Reading each lazy property starts its network load at once, so results can arrive while
        // the privacy dialog is still open; they are only observed in next.
        model.adHolder
        model.adConfig
        //隐私弹框
        if (PrivacyFragment.isNeedShow(this)) {
            PrivacyFragment.instance.agreeListener = Runnable { next() }
            PrivacyFragment.instance.cancelListener = Runnable { finish() }
            PrivacyFragment.instance.show(supportFragmentManager, "privacy_fragment")
        } else {
            next()
        }
    }

    /**
     * Ad display waits for the switch, and when ads are on also for the placements, so Ad.deal is
     * fed before showAd picks one; the config observer runs on its own.
     */
    fun next() {
        model.adSwitch.observe(this, { entity: AdSwitchEntity? ->
            Constant.showAd = (entity != null && entity.ad == 1)
            // A null entity counts as ads off, so a failed switch lookup still reaches the main
            // screen.
            if (!Constant.showAd) {
                showAd()
                return@observe
            }
            // A null holder reaches Ad.deal as an empty map before showAd runs.
            model.adHolder.observe(this, { entity: AdHolderEntity? ->
                Ad.deal(entity?.pos ?: mapOf())
                showAd()
            })
        })
        model.adConfig.observe(this, { entity ->
            if (entity == null) return@observe
            entity.google_show_count?.let { StatisticAd.show_count_max = it }
            entity.google_click_count?.let { StatisticAd.click_count_max = it }
            entity.fb_show_count?.let { StatisticAd.show_count_max_fb = it }
            entity.fb_click_count?.let { StatisticAd.click_count_max_fb = it }
            entity.user_timeout?.let { Constant.user_timeout.value = it }
            Config.appConfig = entity
            T.print(entity.toString())
        })
    }

    /**
     * Keyed by adv and ad_type joined with a dash, e.g. adv google with ad_type 3 gives google-3
     * and builds an OpAdGGInter; any other pair has no factory.
     */
    private val factories = mapOf(
        "google-1" to { context: Context, s: String -> OpAdGG(context, s) },
        "google-3" to { context: Context, s: String -> OpAdGGInter(context, s) },
        "FB-3" to { context: Context, s: String -> OpAdFBInter(context, s) })

    internal fun showAd() {
        if (!Constant.showAd) {
            actionToHome()
            return
        }
        val runnable = Runnable {
            actionToHome()
        }
        // A null position or an unmatched key falls through to runnable, which goes straight home.
        val position = Ad.selectAd(Ad.openAds)
        if (position != null) {
            val func = factories[position.adv + "-" + position.ad_type]
            if (func != null) {
                openAd = func(this, position.pos_id)
                val end = { actionToHome() }
                // true only on the first call, so either the ad or the timeout wins
                var first = true
                val gate = {
                    val wasFirst = first
                    first = false
                    wasFirst
                }
                openAd.setAdListener(object : AdCallback {
                    override fun onAdLoaded() {
                        if (gate()) openAd.show(this@SplashActivity)
                    }

                    override fun onAdClosed() = end()
                    // A load failure is left to the timer, which opens home after three seconds.
                    override fun onAdFailedToLoad(ex: AdException?) {}
                })
                openAd.loadAd()
                // If the timer fires first, home opens and a later load is not shown; if the ad
                // loads first, the timer does nothing and home waits for onAdClosed.
                Handler(Looper.getMainLooper()).postDelayed({ if (gate()) end() }, 3000)
                return
            }
        }
        runnable.run()
    }

    private fun actionToHome() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        finish()
    }
}
