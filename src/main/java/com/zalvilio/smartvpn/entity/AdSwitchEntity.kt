/*
 * Holds three integer values named ad, content and index together.
 */
package com.zalvilio.smartvpn.entity

data class AdSwitchEntity(
    val ad: Int,
    val content: Int,
    val index: Int
)
