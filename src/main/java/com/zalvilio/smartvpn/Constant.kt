/*
 * Holds the app-wide ad switch and the observable user_timeout value.
 */
package com.zalvilio.smartvpn

import androidx.lifecycle.MutableLiveData

object Constant {
    // Ads stay off until the ad switch arrives with ad == 1.
    var showAd = false
    val user_timeout = MutableLiveData<Int>()
}
