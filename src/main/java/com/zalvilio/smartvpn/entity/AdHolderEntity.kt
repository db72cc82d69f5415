/*
 * Groups an Adv, an enabled flag, an interval and Positions keyed by string.
 */
package com.zalvilio.smartvpn.entity

data class AdHolderEntity(
    val adv: Adv,
    val enabled: Boolean,
    val interval: Int,
    val pos: Map<String, Positions>
)
