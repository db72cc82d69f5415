/*
 * Sets up process-wide state when the app starts: the shared context, the SplashTask lifecycle
 * callbacks, and the ad counters' identity and stored counts. appId and channel come from Config.
 */
package com.zalvilio.smartvpn

import android.app.Application
import android.content.Context
import com.common.ads.ad.StatisticAd
import com.common.ads.ad.StatisticAdFb
import com.zalvilio.smartvpn.config.Config
import java.util.UUID

class App : Application() {
    companion object {
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        registerActivityLifecycleCallbacks(SplashTask)

        // The uuid is made on the first start and kept, so the ad reports of one install share it.
        val sp = getSharedPreferences("app", Context.MODE_PRIVATE)
        val uuid = sp.getString("uuid", null) ?: UUID.randomUUID().toString().also {
            sp.edit().putString("uuid", it).apply()
        }
        // The counters' context and identity are set before loadLocal, because loadLocal reads
        // shared preferences through that context.
        StatisticAd.context = this
        StatisticAd.appId = Config.appId
        StatisticAd.channel = Config.channel
        StatisticAd.uuid = uuid
        StatisticAd.loadLocal()
        StatisticAdFb.loadLocal()
    }
}
