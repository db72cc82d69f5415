/*
 * Runs the app end to end under Robolectric. Each test launches a Phone on a data folder under
 * stubs, moves through screens by tapping views by id or text, and checks the screens shown, the
 * VPN state, shared preferences and the reports the server object collected. The helpers chain:
 * phone launches, main gets past the consent dialog, connected taps connect, and adsOn writes a
 * data folder with ads switched on.
 */
package com.zalvilio.smartvpn

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.common.ads.ad.StatisticAd
import com.facebook.ads.AudienceNetworkActivity
import com.freetech.vpn.logic.VpnStateService.State
import com.google.android.gms.ads.AdActivity
import com.google.gson.JsonParser
import com.zalvilio.smartvpn.ad.Ad
import com.zalvilio.smartvpn.connected.ConnectedActivity
import com.zalvilio.smartvpn.main.MainActivity
import com.zalvilio.smartvpn.privacy.PrivacyActivity
import com.zalvilio.smartvpn.splash.Splash2Activity
import com.zalvilio.smartvpn.splash.SplashActivity
import com.zalvilio.smartvpn.vpnlist.VpnListActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** One test for each of the app's jobs, run from the launcher as the phone would. */
@RunWith(RobolectricTestRunner::class)
class JobsTest {
    /**
     * The last launched phone, kept so close can shut it even when a test fails midway.
     */
    private var phone: Phone? = null

    @After
    fun close() {
        phone?.close()
    }

    /**
     * Closing the earlier phone first lets a test relaunch the app with the preferences it has
     * already stored, as the consent test relies on.
     */
    private fun phone(data: File = File("stubs/data")): Phone {
        phone?.close()
        return Phone(data).also { phone = it }.launch()
    }

    /** Agrees to the privacy dialog; ends on the main screen, or on the open ad when ads are on. */
    private fun main(p: Phone = phone()) = p.until { dialog != null }.tap("agree").until { top is MainActivity || adShown }

    private fun connected(p: Phone) = p.tap("button_connect").until { top is ConnectedActivity }

    /**
     * True while either ad SDK's full-screen activity is on top.
     */
    private val Phone.adShown get() = top is AdActivity || top is AudienceNetworkActivity

    /** Ads on, every slot holding one position of [adv] with [type]. */
    private fun adsOn(adv: String, type: Int): File {
        // Every entry under pos gets one position for adv and type, with pos_id "adv-type":
        // adsOn("google", 3) gives google-3, which the native slots later show as "Ad google-3".
        // app_conf sets ad to 1, which switches ads on.
        val cfg = JsonParser.parseString(File("stubs/data/sdk_cfg.json").readText()).asJsonObject
        val one = JsonParser.parseString("""[{"ad_type":$type,"adv":"$adv","pos_id":"$adv-$type","ratio":1,"type_ratio":1}]""")
        cfg["pos"].asJsonObject.entrySet().forEach { it.value.asJsonObject.add("position", one) }
        return Phone.data("app_conf.json" to """{"ad":1,"content":1,"index":1}""", "sdk_cfg.json" to cfg.toString())
    }

    @Test
    fun startAsksForConsentUntilAgreed() {
        // Cancel and back on the dialog both end the app without consent; only after agreeing does
        // a fresh launch skip the dialog and open the main screen.
        phone().until { dialog != null }.tap("cancel").until { top == null }
        phone().until { dialog != null }.also { it.dialog!!.onBackPressed() }.until { top == null }
        val p = main()
        assertEquals("Auto Connect >>", p.text("vpn_list"))
        assertEquals("Smart VPN", p.text("text"))
        phone().until { assertNull(dialog); top is MainActivity }
    }

    @Test
    fun privacyLinkOpensThePolicy() {
        val p = phone().until { dialog != null }
        // single requires exactly one clickable span in the dialog text, and clicking it must open
        // the policy screen.
        val content = p.find("content") as TextView
        (content.text as Spanned).getSpans(0, content.length(), ClickableSpan::class.java).single().onClick(content)
        p.until { top is PrivacyActivity && texts().contains("Privacy Policy") }
        assertEquals("file:///android_asset/PrivacyPolicy.html", shadowOf(p.find("web_view") as WebView).lastLoadedUrl)
        assertTrue(p.app.assets.open("PrivacyPolicy.html").reader().readText().contains("<h1>"))
        // Back leaves the policy and returns to the splash screen that holds the dialog.
        p.tap("back").until { top is SplashActivity }
    }

    @Test
    fun connectOpensTheConnectedScreenOfTheServer() {
        val p = main()
        val states = mutableListOf<State>()
        // The listener records the state at every change, so the exact list proves that connect
        // passed only through CONNECTING to CONNECTED.
        p.vpn.registerListener { states.add(p.vpn.state) }
        connected(p)
        assertEquals(listOf(State.CONNECTING, State.CONNECTED), states)
        val server = File("stubs/data/servers.json").readText()
        // The shown title and description must be the country and ipAddr of one entry in
        // servers.json, with a city between them.
        assertTrue(server.contains(""""country":"${p.text("title")}","city":"[^"]*","ipAddr":"${p.text("desc")}"""".toRegex()))
        assertEquals(p.text("desc"), p.vpn.profile!!.gateway)
        assertEquals(State.CONNECTED, p.vpn.state)
    }

    @Test
    fun disconnectGoesBackToReady() {
        val p = connected(main()).tap("back").until { top is MainActivity }
        assertEquals("Disconnect", p.text("button_connect"))
        p.tap("button_connect").until { text("state_desc") == "Ready" }
        assertEquals(State.DISABLED, p.vpn.state)
        // This view is kept from before closing, so the later connect must not change the closed
        // screen's text.
        val desc = p.find("state_desc") as TextView
        p.close()
        p.vpn.connect(null, true)
        p.step()
        assertEquals("Ready", desc.text)
    }

    @Test
    fun anUnknownServerShowsTheError() {
        // Saves vpn_id 99 before main launches the app, so connect is asked for that id.
        Phone().app.getSharedPreferences("vpn", 0).edit().putInt("vpn_id", 99).commit()
        val p = main().tap("button_connect").until { text("state_desc") == "Connection failed" }
        assertEquals("Connect", p.text("button_connect"))
        // It keeps retrying; each retry's observer goes once it has run.
        val lifecycle = (p.top as MainActivity).lifecycle as LifecycleRegistry
        // Running on after the failure may leave at most one more lifecycle observer, so the
        // retries do not pile up observers.
        val observers = lifecycle.observerCount
        p.run(1000)
        assertTrue(lifecycle.observerCount <= observers + 1)
    }

    @Test
    fun serverListPingsAndThePickIsUsed() {
        val p = connected(main()).tap("back").until { top is MainActivity }
        p.tap("vpn_list").until { top is VpnListActivity && texts().contains("0ms") }
        val rows = ((p.find("list") as RecyclerView).adapter as VpnListActivity.VpnListAdapter).items
        // There are five rows; the first keeps ping -1 and every other row pinged 0.
        assertEquals(listOf(-1, 0, 0, 0, 0), rows.map { it.ping })
        // The delays shown after a refresh are those it pinged.
        rows.forEach { it.ping = -1 }
        // Waiting for refresh to be enabled again marks the end of the refresh; since every ping
        // was set to -1, any 0ms shown came from it.
        p.tap("refresh").until { find("refresh").isEnabled }
        assertTrue(p.texts().contains("0ms"))
        // Picking Germany returns to the main screen disconnected, stores its id 2 under vpn_id,
        // and makes the next connect use it.
        p.tap("Germany").until { top is MainActivity && vpn.state == State.DISABLED }
        assertEquals("Germany >>", p.text("vpn_list"))
        assertEquals(2, p.app.getSharedPreferences("vpn", 0).getInt("vpn_id", 0))
        assertEquals("Germany", connected(p).text("title"))
    }

    @Test
    fun connectedScreenShowsTimeAndAsksForARatingOnce() {
        val p = connected(main()).run(3000)
        // After run(3000), the duration must read two to four seconds, leaving slack around three.
        assertTrue(p.text("during"), p.text("during").matches("00h 00m 0[2-4]s".toRegex()))
        assertEquals("0ms", p.text("ping"))
        (p.find("my_bar") as RatingBar).rating = 3f
        // A rating of 3 brings the thanks toast, hides the prompt, and opens no store page.
        assertEquals("Thank you for your rating, we will do better", ShadowToast.getTextOfLatestToast())
        assertFalse(p.texts().contains("Rate us"))
        assertTrue(p.external.none { it.dataString.orEmpty().startsWith("market:") })
        // Clearing clean_sp brings the prompt back for the next connect, where a 4 opens the app's
        // store page; after that the prompt stays away.
        p.app.getSharedPreferences("clean_sp", 0).edit().clear().commit()
        p.tap("back").until { top is MainActivity }.tap("button_connect").until { text("state_desc") == "Ready" }
        (connected(p).find("my_bar") as RatingBar).rating = 4f
        p.step()
        assertEquals("market://details?id=com.zalvilio.smartvpn", p.external.last().dataString)
        p.tap("back").until { top is MainActivity }.tap("button_connect").until { text("state_desc") == "Ready" }
        assertFalse(connected(p).texts().contains("Rate us"))
    }

    @Test
    fun backFromTheBackgroundShowsTheSplashAfterTwoSeconds() {
        // Coming back after 1500 in the background stays on main; after 2100 the Splash2Activity
        // shows first and then main.
        val p = main().background(1500)
        assertTrue(p.top is MainActivity)
        p.background(2100).until { top is Splash2Activity }.until { top is MainActivity }
    }

    @Test
    fun adsShowOnStartConnectAndLeavingScreens() {
        // Open ads come at start for Facebook type 3 and Google types 1 and 3. The last phone,
        // google-3, then shows ads on connect, on leaving the connected screen, on disconnect and
        // on leaving the server list.
        main(phone(adsOn("FB", 3))).tap("Close").until { top is MainActivity }
        for (type in listOf(1, 3)) phone(adsOn("google", type)).until { adShown }.tap("Close").until { top is MainActivity }
        val p = phone!!.until { texts().contains("Ad google-3") }
        p.tap("button_connect").until { adShown }.tap("Close").until { top is ConnectedActivity && texts().contains("Ad google-3") }
        p.tap("back").until { adShown }.tap("Close").until { top is MainActivity }
        p.tap("button_connect").until { adShown }.tap("Close").until { top is MainActivity && text("state_desc") == "Ready" }
        p.tap("vpn_list").until { top is VpnListActivity }.tap("back").until { adShown }.tap("Close").until { top is MainActivity }
    }

    @Test
    fun adCountsAreKeptForTheDayAndReportedOnTheNext() {
        val p = main(phone(adsOn("google", 1))).tap("Close").until { top is MainActivity && texts().contains("Ad google-1") }
        val sp = p.app.getSharedPreferences("StatisticAd", 0)
        p.run(500)
        // After the start and the ad close, today's stored counts are 3 requests and 2 shows.
        assertEquals(StatisticAd.now(), sp.getLong("date", 0))
        assertEquals(3, sp.getInt("requestCount", 0))
        assertEquals(2, sp.getInt("showCount", 0))
        // With the limit at 2 and 2 shows, isAvailable is false and no open ad is selected.
        StatisticAd.show_count_max = 2
        assertNull(Ad.selectAd(Ad.openAds))
        StatisticAd.show_count_max = 20
        // Moving date to an old day makes the next request send one report under that date with 3
        // and 2, then restart the count at 1.
        StatisticAd.date = 20200101
        p.tap("vpn_list").until { server.reports.isNotEmpty() }
        val report = JsonParser.parseString(p.server.reports.single()).asJsonObject
        assertEquals(20200101, report["date"].asInt)
        assertEquals(3, report["request"].asInt)
        assertEquals(2, report["show"].asInt)
        assertEquals(1, sp.getInt("requestCount", 0))
    }
}
