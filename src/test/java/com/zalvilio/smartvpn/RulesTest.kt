package com.zalvilio.smartvpn

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.common.ads.ad.StatisticAd
import com.common.ads.ad.StatisticAdFb
import com.common.ads.ad.facebook.InterAdFB
import com.common.infrastructure.T
import com.zalvilio.smartvpn.ad.Ad
import com.zalvilio.smartvpn.connected.ConnectedActivity
import com.zalvilio.smartvpn.databinding.ActivityMainBinding
import com.zalvilio.smartvpn.entity.AdConfigEntity
import com.zalvilio.smartvpn.entity.AdConfigEntityString
import com.zalvilio.smartvpn.entity.Position
import com.zalvilio.smartvpn.main.MainViewModel
import com.zalvilio.smartvpn.main.VpnUI
import com.zalvilio.smartvpn.utils.Util
import com.zalvilio.smartvpn.vpn.Vpn
import com.zalvilio.smartvpn.vpnlist.VpnInfoData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun selectAdFollowsTheSwitchTheLimitsAndTheWeights() {
        val google = Position(3, "google", "g", 1, 1)
        val never = Position(3, "google", "g0", 1, 0)
        val fb = Position(3, "FB", "f", 3, 1)
        Constant.showAd = false
        assertNull(Ad.selectAd(listOf(google)))
        Constant.showAd = true
        assertNull(Ad.selectAd(null))
        assertNull(Ad.selectAd(emptyList()))
        val picks = (1..4000).map { Ad.selectAd(listOf(google, never, fb))!!.pos_id }
        assertTrue(picks.count { it == "f" } in 2800..3200)
        assertEquals(0, picks.count { it == "g0" })
        StatisticAd.show_count_max = 0
        assertEquals(setOf("f"), (1..50).map { Ad.selectAd(listOf(google, fb))!!.pos_id }.toSet())
        StatisticAd.click_count_max_fb = 0
        assertNull(Ad.selectAd(listOf(google, fb)))
        StatisticAd.show_count_max = Int.MAX_VALUE
        StatisticAd.click_count_max_fb = Int.MAX_VALUE
        assertTrue(StatisticAdFb.isAvailable)
    }

    @Test
    fun aLoadedFacebookInterstitialIsAvailable() {
        val ad = InterAdFB(app, "f")
        ad.loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ad.isLoaded && ad.isAvailable())
    }

    @Test
    fun adLimitsParseFromStrings() {
        assertEquals(AdConfigEntity(12, null, 3, null, null, null, 60),
            AdConfigEntityString("12", null, "3", null, null, null, "60").toInt())
        assertThrows(NumberFormatException::class.java) { AdConfigEntityString(" 1", null, null, null, null, null, null).toInt() }
    }

    @Test
    fun vpnKeepsThePickedServer() {
        Vpn.load(app)
        assertEquals(0, Vpn.currentId)
        assertEquals("Auto Connect", Vpn.currentInfo.title)
        var changes = 0
        val listener = Runnable { changes++ }
        Vpn.registerChangeListener(listener)
        Vpn.change(app, VpnInfoData(2, null, "Germany", "Frankfurt", "127.0.0.3", 0))
        Vpn.change(app, VpnInfoData(2, null, "Germany", "Frankfurt", "127.0.0.3", 0))
        Vpn.unregisterChangeListener(listener)
        assertEquals(1, changes)
        Vpn.load(app)
        assertEquals(2, Vpn.currentId)
        assertEquals("Germany", Vpn.currentInfo.title)
    }

    @Test
    fun theButtonConnectsOrDisconnectsByState() {
        val context = ContextThemeWrapper(app, R.style.AppTheme)
        val b = DataBindingUtil.inflate<ActivityMainBinding>(LayoutInflater.from(context), R.layout.activity_main, null, false)
        val ui = VpnUI(context, b, b.stateDesc, b.state, b.buttonConnect, b.anim, b.progress)
        val done = (0..4).map { state ->
            var action = "none"
            ui.state = state
            ui.click({ action = "connect" }, { action = "disconnect" })
            action
        }
        assertEquals(listOf("connect", "disconnect", "disconnect", "connect", "none"), done)
    }

    @Test
    fun withNoPingAnsweringAServerIsStillChosen() {
        val servers = (1..3).joinToString(",", "[", "]") { """{"id":$it,"country":"C$it","ipAddr":"no..host$it","username":"u","password":"p"}""" }
        val phone = Phone(Phone.data("servers.json" to servers))
        val model = MainViewModel()
        model.changeId(0)
        phone.until { model.vpnInfo.value != null }
        assertTrue(model.vpnInfo.value!!.id in 1..3)
    }

    @Test
    fun pingGivesMinusOneWithoutAReply() {
        assertEquals(-1, Util.ping("no..host"))
        assertTrue(Util.ping("127.0.0.1") >= 0)
    }

    @Test
    fun connectedTimeIsFormattedInHoursMinutesSeconds() {
        assertEquals("01h 02m 03s", ConnectedActivity().format(3723000))
        assertEquals("100h 00m 59s", ConnectedActivity().format(360059000))
    }

    @Test
    fun everyFifthTapTurnsDebugOutputOverOnce() {
        val before = T.debug
        repeat(4) { T.onClick() }
        assertEquals(before, T.debug)
        T.onClick()
        assertEquals(!before, T.debug)
        repeat(5) { T.onClick() }
        assertEquals(before, T.debug)
    }
}
