/*
 * Shows the connected-state screen. After setting up the title bar and status bar, it fills a
 * native ad slot and loads a back interstitial that is shown when the activity is destroyed. It
 * offers a one-time star rating whose result is saved in the "clean_sp" preferences. It also
 * observes the current VPN profile. Each emission shows the profile's name and gateway and
 * launches a loop that, every second, pings a host on the IO dispatcher and shows the time since
 * Vpn.connectedTime, formatted by format.
 */
package com.zalvilio.smartvpn.connected

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.zalvilio.smartvpn.BaseActivity
import com.zalvilio.smartvpn.R
import com.zalvilio.smartvpn.ad.Ad
import com.zalvilio.smartvpn.ad.CompleteBackAd
import com.zalvilio.smartvpn.databinding.ActivityConnectedBinding
import com.zalvilio.smartvpn.title.TitleEntity
import com.zalvilio.smartvpn.utils.Util
import com.zalvilio.smartvpn.vpn.Vpn
import com.freetech.vpn.data.VpnProfile
import com.gyf.immersionbar.ImmersionBar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectedActivity : BaseActivity() {
    lateinit var binding: ActivityConnectedBinding
    /**
     * Durations in milliseconds, used by format to split the elapsed time.
     */
    val second = 1000
    val minute = 60 * second
    val hour = 60 * minute;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_connected)
        binding.lifecycleOwner = this
        val title = getString(R.string.connect_success)
        binding.titleObj = TitleEntity(title).apply {
            setBackClick {
                finish()
            }
        }
        ImmersionBar.with(this@ConnectedActivity)
                .transparentStatusBar()
                .init()
        // Only the "FB" and "google" adv values fill the native slot; a null selection or any
        // other value leaves it empty.
        val ad = Ad.selectAd(Ad.completeNativeAds)
        ad?.apply {
            when (adv) {
                "FB" -> binding.ad.fbAd(pos_id)
                "google" -> binding.ad.ggAd(pos_id)
            }
        }
        // The interstitial is loaded now but shown from the destroy callback, so it appears as the
        // screen closes.
        CompleteBackAd.load(this@ConnectedActivity, Ad.selectAd(Ad.completeBackInterAds))
        addOnDestroyCallback { CompleteBackAd.show() }
        rate()
        Vpn.vpnProfile.observe(this, Observer<VpnProfile>{
            binding.title.text = it.name
            binding.desc.text = it.gateway
            // Refresh ping (in background) and connection duration every second
            lifecycleScope.launch {
                while (isActive) {
                    // Each tick starts a separate ping job without waiting for it, so a slow ping
                    // does not hold up the one-second duration update; the result is written back
                    // on Main.
                    launch(Dispatchers.IO) {
                        // The "smartvpn.ping" system property, when set, overrides the host that
                        // is pinged.
                        val ping = Util.ping(System.getProperty("smartvpn.ping", "www.google.com"))
                        withContext(Dispatchers.Main) {
                            binding.ping.text = ping.toString() +"ms"
                        }
                    }
                    val elapsed = System.currentTimeMillis() - Vpn.connectedTime
                    binding.during.text = format(elapsed)
                    delay(1000)
                }
            }
        })
    }

    private fun rate() {
        // Once "evaluation" is true, both the rating card and the finger hint stay hidden.
        if (getSharedPreferences("clean_sp", MODE_PRIVATE).getBoolean("evaluation",false)) {
            binding.rateContaner.evaluation.visibility = View.GONE
            binding.animation.visibility = View.GONE
        } else {
            binding.rateContaner.evaluation.visibility = View.VISIBLE
            binding.rateContaner.myBar.apply {
                setRatingChangeListener { ratingStars ->
                    getSharedPreferences("clean_sp", MODE_PRIVATE).edit().putBoolean("evaluation", true).apply()
                    // 4 or 5 stars open the Play Store page for this package; 3 or fewer only show
                    // a thank-you toast.
                    if (ratingStars > 3) {
                        val uri = Uri.parse("market://details?id=$packageName")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.setPackage("com.android.vending")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    } else {
                        Toast.makeText(this@ConnectedActivity, "Thank you for your rating, we will do better", Toast.LENGTH_SHORT).show()
                    }
                    binding.rateContaner.evaluation.visibility = View.GONE
                    binding.animation.cancelAnimation()
                    binding.animation.visibility = View.GONE
                }
            }
            binding.animation.setImageAssetsFolder("finger/images")
            binding.animation.setAnimation("finger/data.json")
            // An infinite count makes the finger hint loop until a rating cancels it.
            binding.animation.repeatCount = ValueAnimator.INFINITE
            binding.animation.repeatMode = ValueAnimator.RESTART
            binding.animation.playAnimation()
        }
    }
    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds, with hours not wrapped at
     * 24. For example, 3,725,000 ms gives 1 hour, 2 minutes (125,000 / 60,000) and 5 seconds
     * (5,000 / 1,000), shown as "01h 02m 05s".
     */
    fun format(time: Long): String {
        val byHour = time / hour
        val byMinute = time % hour / minute
        val bySecond = time % minute / second
        return String.format(Locale.getDefault(),"%02dh %02dm %02ds", byHour, byMinute, bySecond)
    }

}
