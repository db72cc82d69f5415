/*
 * Loads one VPN server's configuration into LiveData, and picks the server by ping when no id is
 * set. changeId swaps in fresh vpnInfo and error objects, so observers must re-attach after each
 * call. reload reuses vpnInfo, so changeId must run first. A failure posts the exception to error
 * and null to the result.
 */
package com.zalvilio.smartvpn.main

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.infrastructure.T
import com.zalvilio.smartvpn.entity.VpnInfoEntity
import com.zalvilio.smartvpn.net.VpnNet
import com.zalvilio.smartvpn.utils.Util
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel : ViewModel() {
    /**
     * Selected server. A value of 0 or less makes the next load ping all servers, and the winner
     * is then stored back here so later reloads reuse it.
     */
    private var id = 0
    lateinit var vpnInfo: MutableLiveData<VpnInfoEntity?>
    var error: MutableLiveData<Exception?> = MutableLiveData()

    // 重载VPN，加载服务器配置
    private fun loadVpnInfo(result: MutableLiveData<VpnInfoEntity?>) = viewModelScope.launch {
        try {
            val id = if (id > 0) id else findIdByPing()
            val vpnInfoEntity = VpnNet.loadVpnInfo(id)
            T.print("loadVpnInfo: $vpnInfoEntity")
            result.value = vpnInfoEntity
        } catch (e: Exception) {
            e.printStackTrace()
            error.value = e
            result.value = null
        }
    }


    // 更换服务器
    fun changeId(id: Int) {
        this.id = id
        error = MutableLiveData()
        val result = MutableLiveData<VpnInfoEntity?>()
        loadVpnInfo(result)
        vpnInfo = result
    }

    // 重新载入
    fun reload() {
        error = MutableLiveData()
        loadVpnInfo(vpnInfo)
    }

    // 根据ping值更改ID
    private suspend fun findIdByPing(): Int {
        val vpnInfoList = VpnNet.loadVpnInfoList()
        val startTime = System.currentTimeMillis()
        withContext(Dispatchers.IO) {
            // With an unbounded queue only the 3 core threads ever run, so the pings go three at a
            // time.
            val pool = ThreadPoolExecutor(3, 8, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
            vpnInfoList?.forEach { info ->
                pool.execute {
                    info.speed = Util.ping(info.ipAddr!!)
                }
            }
            pool.shutdown()
            // Waits at most 30 seconds, and any node not yet pinged keeps whatever speed it
            // already had.
            pool.awaitTermination(30, TimeUnit.SECONDS)
        }
        Log.e(
            "TAG",
            "onLoadCompleted: consume: ${System.currentTimeMillis() - startTime}"
        )
        // Lowest positive speed wins: speeds 120, -1 and 45 pick 45. If none is positive a random
        // node is taken, and a null or empty list leaves the id at 0.
        val chosenNode =
            vpnInfoList?.filter { it.speed > 0 }?.minByOrNull { it.speed }
                ?: vpnInfoList?.randomOrNull()
        id = chosenNode?.id ?: 0
        T.log("最优id: ${id}  --  speed: ${chosenNode?.speed}")
        return id
    }
}
