package com.zalvilio.smartvpn.entity

/**
 * One server of the VPN API's list; speed is the ping in ms, written after parsing.
 */
data class VpnInfoListEntity(
    val id: Int,
    val icon: String?,
    val country: String?,
    val city: String?,
    val ipAddr: String?,
    var speed: Int
)
