/*
 * Fetches three remote configuration payloads by POSTing JSON built from Config values to
 * endpoints under one base URL, then unwraps the result field of a generic Entity envelope with
 * Gson. Each loader builds its own request, hands it to getResult, which runs the blocking call on
 * the IO dispatcher, and parses the returned text. Any failure is swallowed and turned into null,
 * so callers must read null as failure. All calls share one OkHttpClient and the base URL fixed
 * when the object first initializes.
 */
package com.zalvilio.smartvpn.net

import com.zalvilio.smartvpn.config.Config
import com.zalvilio.smartvpn.entity.AdConfigEntity
import com.zalvilio.smartvpn.entity.AdConfigEntityString
import com.zalvilio.smartvpn.entity.AdHolderEntity
import com.zalvilio.smartvpn.entity.AdSwitchEntity
import com.zalvilio.smartvpn.entity.Entity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object AppNet {

    /**
     * The smartvpn.api system property is read once at object initialization, so setting it later
     * does not change the URL.
     */
    private val baseUrl = System.getProperty("smartvpn.api", "http://api.service.example")

    private val contentTypeJson = "application/json; charset=utf-8".toMediaTypeOrNull()

    private val client = OkHttpClient.Builder()
        .build()

    suspend fun loadAdSwitch(): AdSwitchEntity? {
        try {
            // Gson turns the map into a JSON object with these four keys, quoting and escaping
            // each value.
            val json = Gson().toJson(
                mapOf(
                    "appId" to Config.appId,
                    "channel" to Config.channel,
                    "pkgName" to Config.pkName,
                    "pkgVersion" to Config.version
                )
            )
            val url = "${baseUrl}/v2/app/conf?m=1"
            val request = Request.Builder().url(url).post(
                json.toRequestBody(
                    contentTypeJson
                )
            ).build()
            // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
            // parses result as AdSwitchEntity rather than a plain map.
            return Gson().fromJson<Entity<AdSwitchEntity>>(
                getResult(request), object : TypeToken<Entity<AdSwitchEntity>>() {}.type
            ).result
        } catch (e: Exception) {
            // Network, missing-body and parse errors all end here; a response of literal null
            // makes fromJson return null, so reading result throws and the method also returns
            // null.
            e.printStackTrace()
        }
        return null
    }

    suspend fun loadAdHolder(): AdHolderEntity? {
        try {
            // The body is a one-key object with appId placed straight into the string.
            val json = "{\"appId\":\"${Config.appId}\"}"
            val url = "${baseUrl}/v1/sdk/cfg?m=1"
            val request = Request.Builder().url(url).post(
                json.toRequestBody(
                    contentTypeJson
                )
            ).build()
            return Gson().fromJson<Entity<AdHolderEntity>>(
                getResult(request), object : TypeToken<Entity<AdHolderEntity>>() {}.type
            ).result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun loadAdConfig(): AdConfigEntity? {
        try {
            val json = "{\"appId\":\"${Config.appId}\"}"
            val url = "${baseUrl}/v1/app/mobile/conf?m=1"
            val request = Request.Builder().url(url).post(
                json.toRequestBody(
                    contentTypeJson
                )
            ).build()
            // The payload is parsed as the string-typed entity, and its toInt() yields the
            // AdConfigEntity returned.
            return Gson().fromJson<Entity<AdConfigEntityString>>(
                getResult(
                    request
                ), object : TypeToken<Entity<AdConfigEntityString>>() {}.type
            ).result.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    // Executes the call on the IO dispatcher and returns the response body text
    suspend fun getResult(
        request: Request
    ): String = withContext(Dispatchers.IO) {
        // use closes the response after the body is read; a null body throws here, and each loader
        // catches it.
        client.newCall(request).execute().use { it.body!!.string() }
    }

}
