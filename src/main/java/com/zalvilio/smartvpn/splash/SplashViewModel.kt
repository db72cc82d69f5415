/*
 * Holds three LiveData values for the splash screen, each created lazily and filled by a
 * viewModelScope coroutine that fetches its entity through AppNet on first read.
 */
package com.zalvilio.smartvpn.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.infrastructure.T
import com.zalvilio.smartvpn.entity.AdConfigEntity
import com.zalvilio.smartvpn.entity.AdHolderEntity
import com.zalvilio.smartvpn.entity.AdSwitchEntity
import com.zalvilio.smartvpn.net.AppNet
import kotlinx.coroutines.launch

class SplashViewModel : ViewModel() {
    /**
     * Starting the load inside apply makes the first read both create the holder and begin the
     * request; the view model outlives rotation, so the request is not repeated then.
     */
    val adSwitch by lazy {
        MutableLiveData<AdSwitchEntity?>().apply {
            loadAdSwitch()
        }
    }
    val adHolder by lazy {
        MutableLiveData<AdHolderEntity?>().apply {
            loadAdHolder()
        }
    }
    val adConfig by lazy {
        MutableLiveData<AdConfigEntity?>().apply {
            loadAdConfig()
        }
    }

    private fun loadAdSwitch() {
        viewModelScope.launch {
            // The result, null included, is stored as it is, and the activity's observers decide
            // how null is treated.
            AppNet.loadAdSwitch().let { T.print("loadAdSwitch: $it"); adSwitch.value = it }
        }
    }

    private fun loadAdHolder() {
        viewModelScope.launch {
            AppNet.loadAdHolder().let { adHolder.value = it }
        }
    }

    private fun loadAdConfig() {
        viewModelScope.launch {
            AppNet.loadAdConfig().let { T.print("loadAdConfig: $it"); adConfig.value = it }
        }
    }
}
