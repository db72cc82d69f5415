/*
 * Holds the same ad settings as strings and converts them into an AdConfigEntity through toInt.
 */
package com.zalvilio.smartvpn.entity

data class AdConfigEntityString(
    val google_click_count: String?,
    val google_show_count: String?,
    val fb_click_count: String?,
    val fb_show_count: String?,
    val min_time_alert: String?,
    val max_time_alert: String?,
    val user_timeout: String?
) {
    /**
     * Null fields stay null. Each non-null string goes through Kotlin's String.toInt, so "12"
     * becomes 12, and text such as "12a" throws NumberFormatException.
     */
    fun toInt(): AdConfigEntity {
        return AdConfigEntity(
            google_click_count?.toInt(),
            google_show_count?.toInt(),
            fb_click_count?.toInt(),
            fb_show_count?.toInt(),
            min_time_alert?.toInt(),
            max_time_alert?.toInt(),
            user_timeout?.toInt()
        )
    }
}
