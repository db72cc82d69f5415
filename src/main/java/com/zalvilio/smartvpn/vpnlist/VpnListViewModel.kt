/*
 * Holds the server list for VpnListActivity and starts one network load when the ViewModel is
 * created, so a screen rotation reuses the result instead of fetching again.
 */
package com.zalvilio.smartvpn.vpnlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvilio.smartvpn.entity.VpnInfoListEntity
import com.zalvilio.smartvpn.net.VpnNet
import kotlinx.coroutines.launch

class VpnListViewModel : ViewModel() {
    private val vpnInfoList = MutableLiveData<List<VpnInfoListEntity>>()

    init {
        loadVpnInfoList(vpnInfoList)
    }

    fun getVpnInfoList(): MutableLiveData<List<VpnInfoListEntity>> {
        return vpnInfoList
    }

    private fun loadVpnInfoList(data: MutableLiveData<List<VpnInfoListEntity>>) {
        viewModelScope.launch {
            try {
                val vpnInfos = VpnNet.loadVpnInfoList()
                data.value = vpnInfos
            } catch (e: Exception) {
                e.printStackTrace()
                // Posting null on failure still wakes the observer, which hides the progress bar
                // and shows only the auto-connect row.
                this@VpnListViewModel.vpnInfoList.value = null
            }
        }
    }
}
