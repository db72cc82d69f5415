/*
 * Turns one server's API details into the VpnProfile that the VPN engine connects with.
 */
package com.zalvilio.smartvpn.entity

import com.freetech.vpn.data.VpnProfile

/**
 * One server's details from the VPN API, with the login the VPN engine needs.
 */
data class VpnInfoEntity(
    val id: Int,
    val country: String?,
    val city: String?,
    val ipAddr: String?,
    val username: String?,
    val password: String?
) {
    fun toVpnInfo(): VpnProfile {
        val profile = VpnProfile()
        profile.id = id.toLong()
        // The country becomes the profile's name, the city is not carried over, and id is widened
        // to Long.
        profile.name = country
        profile.gateway = ipAddr
        profile.username = username
        profile.password = password
        return profile
    }
}
