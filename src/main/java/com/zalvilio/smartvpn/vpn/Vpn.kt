/*
 * Keeps the chosen VPN server in memory and in the private "vpn" preferences, and notifies
 * registered listeners when the choice changes. load must run before currentInfo is read, because
 * it is lateinit and only load or change assign it. The object also carries shared connection
 * state: a connected flag, the connection time and an observable VpnProfile.
 */
package com.zalvilio.smartvpn.vpn

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData

import com.zalvilio.smartvpn.R
import com.zalvilio.smartvpn.vpnlist.VpnInfoData
import com.freetech.vpn.data.VpnProfile
import com.google.gson.Gson

object Vpn {

    lateinit var currentInfo: VpnInfoData
    var currentId:Int = 0
        private set

    fun load(context: Context)
    {
        val sp = context.getSharedPreferences("vpn",Context.MODE_PRIVATE)
        currentId = sp.getInt("vpn_id",0)

        val vpn_item = sp.getString("vpn_item",null)
        // With nothing saved, falls back to an auto-connect entry whose ping is -1.
        currentInfo = if(vpn_item == null)
            VpnInfoData(currentId,null,context.getString(R.string.auto_connect),null,null,-1)
        else
            Gson().fromJson(vpn_item,VpnInfoData::class.java)
    }

    fun change(context: Context, item: VpnInfoData)
    {
        // Choosing the id that is already current neither saves nor notifies, even if the item's
        // other fields differ.
        if(currentId == item.id)
            return

        currentId = item.id
        currentInfo = item

        val sp = context.getSharedPreferences("vpn",Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sp.edit()
        editor.putInt("vpn_id", currentId)
        editor.putString("vpn_item", Gson().toJson(item))
        editor.apply()

        // Listeners run on the caller's thread after the new choice is stored; apply writes it to
        // disk in the background.
        for(it in listeners)
            it.run()
    }



    val listeners = mutableListOf<Runnable>()
    fun registerChangeListener(runnable: Runnable)
    {
        listeners.add(runnable)
    }
    fun unregisterChangeListener(runnable: Runnable)
    {
        listeners.remove(runnable)
    }

    var connect:Boolean = false
    var connectedTime:Long = 0

    var vpnProfile = MutableLiveData<VpnProfile>()

}
