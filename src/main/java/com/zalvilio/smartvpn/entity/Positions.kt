/*
 * Bundles a cfg with three lists of Position entries: position, gg and fb.
 */
package com.zalvilio.smartvpn.entity

data class Positions(
    val cfg: cfg,
    val position: List<Position>,
    val gg: List<Position>,
    val fb: List<Position>
)
