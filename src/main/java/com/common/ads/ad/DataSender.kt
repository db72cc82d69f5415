/*
 * Posts one ad statistics report as JSON to the statistics endpoint and returns at once: the call
 * runs asynchronously, a network failure or non-success status is only logged, and nothing is
 * retried or handed back to the caller. One OkHttp client is shared by every report, and each
 * report is a seven-key map serialized by Gson, such as request 3, show 2 and click 0 for a day.
 */
package com.common.ads.ad

import com.common.infrastructure.T
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object DataSender {

    /**
     * A getter, so the smartvpn.api system property is read on every send and a value set later
     * still takes effect; without the property a fixed default host is used.
     */
    private val baseUrl get() = System.getProperty("smartvpn.api", "http://api.service.example")

    private val contentTypeJson = "application/json; charset=utf-8".toMediaTypeOrNull()

    private val client = OkHttpClient()

    fun sendData(appId: String, uuid: String, channel: String, request: Int, show: Int, click: Int, date: Long) {
        val json = Gson().toJson(
            mapOf(
                "appId" to appId,
                "uuid" to uuid,
                "channel" to channel,
                "request" to request,
                "show" to show,
                "click" to click,
                "date" to date
            )
        )
        val req = Request.Builder().url("${baseUrl}/v1/ad/statistic").post(json.toRequestBody(contentTypeJson)).build()
        // enqueue runs the call on OkHttp's own threads.
        client.newCall(req).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                T.log("send data failed: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response on every path, which OkHttp needs in order to release
                // the connection.
                response.use {
                    if (!it.isSuccessful) T.log("send data failed: ${it.code}")
                }
            }
        })
    }
}
