/*
 * Measures network latency by running the system ping command and reading its text output line by
 * line. ping sends one probe and returns the average round-trip time in whole milliseconds, or -1
 * when no summary line appears or the command throws. pingContinuously pings once a second and
 * hands each reply's time to a suspending callback until the callback asks to stop or the output
 * ends. Both destroy the ping process when they finish.
 */
package com.zalvilio.smartvpn.utils

import com.common.infrastructure.T

object Util {

    fun ping(ip:String = "203.0.113.10"):Int{
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec("ping -c 1 $ip")
            val reader = process.inputStream.bufferedReader()
            var str = reader.readLine()
            while (str != null && !str.startsWith("rtt")){
                str = reader.readLine()
            }
            if (str == null)
                return -1;
            //eg rtt min/avg/max/mdev = 28.176/28.176/28.176/0.000 ms
            return str.split("=")[1].split("/")[1].toFloat().toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Ends the ping if it still runs and closes its streams.
            process?.destroy()
        }
        return (-1)
    }

    interface PingCallback{
        suspend fun onPing(speed:Long):Boolean //return true to stop ping;return false to continue ping
    }

    suspend fun pingContinuously(callback: PingCallback):Int{
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec("ping -i 1 www.google.com")
            val reader = process.inputStream.bufferedReader()
            var str = reader.readLine()
            while (str != null){
                T.print("pingContinuously: $str")
                val regex = Regex("time=(.+?) ?ms")
                val find = regex.find(str)
                // Lines without a time= field, such as the header line, reach the callback as -1.
                val ms = find?.groupValues?.get(1)?.toFloat()?.toLong() ?: -1
                if(callback.onPing(ms))
                {
                    break
                }
                str = reader.readLine()
            }
            T.print("pingContinuously: 完了？")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Ends the ping if it still runs and closes its streams.
            process?.destroy()
        }
        return (-1)
    }
}
