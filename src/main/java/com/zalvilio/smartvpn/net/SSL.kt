/*
 * Builds an SSLSocketFactory from an SSLContext started with default key and trust managers and a
 * fresh SecureRandom.
 */
package com.zalvilio.smartvpn.net

import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

object SSL {
    fun getSSLSocketFactory(): SSLSocketFactory {
        val sslContext = SSLContext.getInstance("SSL")
        // null trust managers: use the platform's default certificate validation
        sslContext.init(null, null, SecureRandom())
        return sslContext.socketFactory
    }
}
