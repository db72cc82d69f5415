package com.zalvilio.smartvpn

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.freetech.vpn.logic.VpnStateService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import stubserver.StubServer
import com.zalvilio.smartvpn.ad.CompleteBackAd
import com.zalvilio.smartvpn.ad.ConOrDisInterAd
import com.zalvilio.smartvpn.ad.SimpleInterAd
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * Runs the app as the phone would, under Robolectric: the stub server behind the address settings, the VPN engine's
 * service bound when the app binds it, the launcher activity from the manifest, each started activity opened in turn
 * and each finished one closed.
 */
class Phone(dataDir: File = File("stubs/data")) {
    val server = SERVER.also { it.dataDir = dataDir; it.reports.clear() }
    val app = RuntimeEnvironment.getApplication() as App
    val vpn: VpnStateService = Robolectric.setupService(VpnStateService::class.java)
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val stopped = mutableSetOf<Activity>()
    /** Intents for activities of other apps, such as the store listing. */
    val external = mutableListOf<Intent>()

    init {
        // A new process: the app's singletons start empty.
        ConOrDisInterAd.ad = null
        SimpleInterAd.ad = null
        CompleteBackAd.ad = null
        Constant.showAd = false
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, VpnStateService::class.java), vpn.onBind(Intent()))
    }

    val top: Activity? get() = stack.lastOrNull()?.get()

    /** The dialog showing over the top screen, if any. */
    val dialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun launch(): Phone {
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return this
    }

    private fun open(intent: Intent) {
        val name = intent.component?.className
        val cls = name?.let { runCatching { Class.forName(it) }.getOrNull() }
        if (cls == null || !Activity::class.java.isAssignableFrom(cls)) {
            external.add(intent)
            return
        }
        stack.lastOrNull()?.let { hide(it) }
        @Suppress("UNCHECKED_CAST")
        stack.add(Robolectric.buildActivity(cls as Class<Activity>, intent).setup())
    }

    /** One step: runs what is due on the main thread, advancing the clock by [ms], and follows started and finished activities. */
    fun step(ms: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // The user accepts the system's VPN consent dialog, which is then not asked again.
        top?.let { a ->
            while (true) {
                val r = shadowOf(a).nextStartedActivityForResult ?: break
                if (r.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) continue
                ShadowVpnService.setPrepareResult(null)
                shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null)
            }
        }
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            open(next)
        }
        val done = stack.filter { it.get().isFinishing }
        stack.removeAll(done)
        done.forEach { hide(it); it.destroy() }
        stack.lastOrNull()?.let { if (stopped.remove(it.get())) it.restart().resume() }
        Thread.sleep(20)
    }

    /** Steps until [done] holds; fails after [seconds] of real time. */
    fun until(seconds: Long = 15, done: Phone.() -> Boolean): Phone {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out on ${stack.map { it.get().javaClass.simpleName }}: ${texts()}" }
            step()
        }
        return this
    }

    /** Steps for [ms] of real time (the app reads the real clock too). */
    fun run(ms: Long): Phone {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) step()
        return this
    }

    private fun hide(c: ActivityController<out Activity>) {
        if (stopped.add(c.get())) c.pause().stop()
    }

    /** Sends the app to the background for [ms] and brings it back. */
    fun background(ms: Long): Phone {
        hide(stack.last())
        Thread.sleep(ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        step()
        return this
    }

    private fun roots(): List<View> = listOfNotNull(dialog?.window?.decorView, top?.window?.decorView)

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun name(v: View) =
        if (v.id > 0 && v.id ushr 24 == 0x7f) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null

    /** The shown view with the id name [id] (or showing the text [id]), on the dialog first, then on the top screen. */
    fun find(id: String): View = roots().flatMap { views(it) }
        .firstOrNull { it.isShown && (name(it) == id || (it as? TextView)?.text?.toString() == id) }
        ?: error("no view $id on ${top?.javaClass?.simpleName}: ${texts()}")

    /** Taps the view, or its nearest clickable parent, as a touch would. */
    fun tap(id: String): Phone {
        var v = find(id)
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        step()
        return this
    }

    fun text(id: String) = (find(id) as TextView).text.toString()

    /** The visible texts of the dialog and the top screen. */
    fun texts(): List<String> = roots().flatMap { views(it) }
        .filter { it is TextView && it.isShown && it.text.isNotEmpty() }.map { (it as TextView).text.toString() }

    fun screenshot(file: File) {
        val root = roots().firstOrNull() ?: return
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Closes every screen. */
    fun close() {
        stack.forEach { hide(it); it.destroy() }
        stack.clear()
    }

    companion object {
        /** One server for the app's lifetime: the address settings are read once. */
        private val SERVER = StubServer(File("stubs/data")).start(0).also {
            System.setProperty("smartvpn.api", it.url())
            System.setProperty("smartvpn.vpnapi", it.url())
            System.setProperty("smartvpn.ping", "127.0.0.1")
        }

        /** A copy of the stub server's data files, with [files] (name to content) replaced. */
        fun data(vararg files: Pair<String, String>): File {
            val dir = Files.createTempDirectory("data").toFile()
            File("stubs/data").copyRecursively(dir, true)
            files.forEach { (name, text) -> File(dir, name).writeText(text) }
            return dir
        }
    }
}
