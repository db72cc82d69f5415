/*
 * Holds app settings: a fixed id and channel, package name and version read lazily from
 * App.context on first access, and a nullable ad config.
 */
package com.zalvilio.smartvpn.config

import com.zalvilio.smartvpn.App
import com.zalvilio.smartvpn.entity.AdConfigEntity

object Config {
    val appId = "YOUR_APP_ID"
    val channel = "google"
    val pkName by lazy { App.context.packageName }
    val version by lazy {
        App.context.packageManager.getPackageInfo(
            pkName, 0
        ).versionName
    }
    var appConfig: AdConfigEntity? = null
}
