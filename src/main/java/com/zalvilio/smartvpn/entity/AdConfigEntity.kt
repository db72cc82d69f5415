/*
 * Holds nullable integer ad settings: click and show counts, alert time bounds and a user timeout.
 */
package com.zalvilio.smartvpn.entity

data class AdConfigEntity(
    val google_click_count: Int?,
    val google_show_count: Int?,
    val fb_click_count: Int?,
    val fb_show_count: Int?,
    val min_time_alert: Int?,
    val max_time_alert: Int?,
    val user_timeout: Int?
)
