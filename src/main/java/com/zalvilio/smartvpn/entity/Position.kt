/*
 * Holds one entry's ad type, source string, position id and two integer ratios.
 */
package com.zalvilio.smartvpn.entity

data class Position(
    val ad_type: Int,
    val adv: String,
    val pos_id: String,
    val ratio: Int,
    val type_ratio: Int
)
