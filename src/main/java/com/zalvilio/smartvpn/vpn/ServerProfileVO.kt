/*
 * Serializable holder for one server's gateway, key, credentials and selected apps, with a fixed
 * ikev2-eap type and an MTU of 1400; clone returns a newly built VpnProfile.
 */
package com.zalvilio.smartvpn.vpn

import com.freetech.vpn.data.VpnProfile

import java.io.Serializable

class ServerProfileVO: Serializable{

    private var id:Int=0
    private var gateway:String? = null
    private var key:String? = null
    private var uuid:String? = null
    private var selectionApps:Set<String>? = null

    private val vpnType:String="ikev2-eap"
    private val mtu:Int=1400

    private var userName:String? = null
    private var password:String? = null
    private var name:String? = null
    fun clone(): VpnProfile {
        val vpnProfile = VpnProfile()

        return vpnProfile
    }
}
