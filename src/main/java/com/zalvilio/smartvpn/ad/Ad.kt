/*
 * Keeps the ad positions for each placement and picks one per request by weighted random choice.
 * deal fills every list from the position map, using an empty list when a key is absent. selectAd
 * drops networks whose SDK is unavailable, groups the rest by adv, picks a network by the ratio of
 * its first position, and then picks a position within that network by type_ratio.
 */
package com.zalvilio.smartvpn.ad

import com.common.ads.ad.StatisticAd
import com.common.ads.ad.StatisticAdFb
import com.zalvilio.smartvpn.Constant
import com.zalvilio.smartvpn.entity.Position
import com.zalvilio.smartvpn.entity.Positions

object Ad {

    // 开屏广告
    var openAds: List<Position>? = null
    // 连接和断开服务的插屏广告
    var conOrDisInterAds: List<Position>? = null
    // 主页原生广告
    var mainNativeAds: List<Position>? = null
    // 连接/断开成功后返回主页时的插屏广告
    var completeBackInterAds: List<Position>? = null
    // 切换节点服务的插屏广告
    var changeInterAds: List<Position>? = null
    // 连接/断开成功的原生广告
    var completeNativeAds: List<Position>? = null

    fun deal(pos: Map<String, Positions>) {
        openAds = pos["5002"]?.position ?: emptyList()
        conOrDisInterAds = pos["5001"]?.position ?: emptyList()
        mainNativeAds = pos["5003"]?.position ?: emptyList()
        completeBackInterAds = pos["5004"]?.position ?: emptyList()
        changeInterAds = pos["5005"]?.position ?: emptyList()
        completeNativeAds = pos["5006"]?.position ?: emptyList()
    }

    fun selectAd(pos: List<Position>?): Position? {
        if (!Constant.showAd) {
            return null
        }
        if (pos == null || pos.isEmpty()) {
            return null
        }
        val available = filterFb(filterGg(pos))

        if (available.isEmpty()) {
            return null
        }

        // 按广告归档
        val byAdv = HashMap<String, MutableList<Position>>()
        // A missing key makes the ?. chain null, so run creates the list.
        for (p in available) {
            byAdv[p.adv]?.add(p) ?: run {
                byAdv[p.adv] = mutableListOf(p)
            }
        }

        val networks = ArrayList<List<Position>>()
        byAdv.values.forEach { networks.add(it) }

        // Group order follows the HashMap, so which network has which index is not fixed, but the
        // weights still apply.
        val adRatio = networks.map { it.firstOrNull()?.ratio ?: 0 }
        val ad = networks[selectIndexBy(adRatio)]

        val adTypeRatio = ad.map { it.type_ratio }

        return ad[selectIndexBy(adTypeRatio)]
    }

    private fun selectIndexBy(ratios: List<Int>): Int {
        // 0 ~ (ratios.sum() - 1]
        val r = (1..ratios.sum()).random() - 1

        var sum = 0
        for (i in ratios.indices) {
            if (r < ratios[i] + sum) {
                return i
            }
            sum += ratios[i]
        }
        return 0
    }

    private fun filterGg(pos: List<Position>): List<Position> {
        return if (StatisticAd.isAvailable)
            pos
        else
            pos.filter { it.adv != "google" }
    }

    private fun filterFb(pos: List<Position>): List<Position> {
        return if (StatisticAdFb.isAvailable)
            pos
        else
            pos.filter { it.adv != "FB" }
    }
}
