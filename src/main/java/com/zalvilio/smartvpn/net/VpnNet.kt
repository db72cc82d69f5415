/*
 * Fetches VPN server data from an HTTP API and parses the JSON replies with Gson. Both load
 * methods send an empty-form POST with the same fixed headers through the shared client via
 * getResult, then return the result field of an Entity wrapper. loadVpnInfo lets network and parse
 * exceptions reach its caller, while loadVpnInfoList catches them and returns null.
 */
package com.zalvilio.smartvpn.net

import com.zalvilio.smartvpn.entity.Entity
import com.zalvilio.smartvpn.entity.VpnInfoEntity
import com.zalvilio.smartvpn.entity.VpnInfoListEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.security.KeyStore
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

object VpnNet {
    /**
     * Read from the smartvpn.vpnapi system property, with the built-in URL as fallback; request
     * paths are appended after a slash.
     */
    private val baseUrl = System.getProperty("smartvpn.vpnapi", "https://api.vpnservice.example")
    // 获取系统默认的 TrustManager
    val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .also { it.init(null as KeyStore?) }
    /**
     * The cast throws ClassCastException during object initialization if the first trust manager
     * is not an X509TrustManager.
     */
    val trustManager = trustManagerFactory.trustManagers[0] as X509TrustManager
    val hostnameVerifier = HostnameVerifier { hostname, session ->
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    val client: OkHttpClient = OkHttpClient.Builder()
        .sslSocketFactory(SSL.getSSLSocketFactory(), trustManager)
        .hostnameVerifier(hostnameVerifier)
        .build()

    /**
     * The id is put into the path, so id 7 requests .../c0001/7. Returns null when the reply has
     * no result.
     */
    suspend fun loadVpnInfo(id: Int = 0): VpnInfoEntity? {
        val request = Request.Builder().url("${baseUrl}/app/api/v1/c03/c0001/${id}")
            .header("H001", "com.example.vpnclient")
            .header("H002", "")
            .header("H003", "uuid-123")
            .header("H004", "imei-123")
            .header("H005", "en-US")
            .post(FormBody.Builder().build()).build()
        val data = getResult(request)
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
        // VpnInfoEntity objects rather than maps.
        return Gson().fromJson<Entity<VpnInfoEntity>>(
            data, object : TypeToken<Entity<VpnInfoEntity>>() {}.type
        ).result
    }

    suspend fun loadVpnInfoList(): List<VpnInfoListEntity>? {
        try {
            val request = Request.Builder().url("${baseUrl}/app/api/v1/c03/c0001")
                .header("H001", "com.example.vpnclient")
                .header("H002", "")
                .header("H003", "uuid-123")
                .header("H004", "imei-123")
                .header("H005", "en-US")
                .post(FormBody.Builder().build()).build()
            val data = getResult(request)
            return Gson().fromJson<Entity<List<VpnInfoListEntity>>>(
                data, object : TypeToken<Entity<List<VpnInfoListEntity>>>() {}.type
            ).result
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }


    /**
     * Runs the blocking execute on the IO dispatcher; use closes the response. The HTTP status is
     * not checked, and a null body throws.
     */
    private suspend fun getResult(request: Request): String {
        return withContext(Dispatchers.IO) {
            client.newCall(request).execute().use { response -> response.body!!.string() }
        }
    }
}
