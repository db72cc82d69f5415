package com.zalvilio.smartvpn

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): runs the app and taps the views whose ids are given in -Dtaps, printing the top
 * screen's class and texts after the start and after each tap, and saving a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val phone = Phone().launch().run(3000)
        val taps = System.getProperty("taps", "").split(" ", ",").filter { it.isNotBlank() }
        show(phone, 0, "start")
        taps.forEachIndexed { i, id ->
            phone.tap(id).run(3000)
            show(phone, i + 1, id)
        }
    }

    private fun show(phone: Phone, n: Int, step: String) {
        val file = File("target/screens/$n-$step.png")
        phone.screenshot(file)
        println("[$step] ${phone.top?.javaClass?.name}${if (phone.dialog != null) " + dialog" else ""}")
        phone.texts().forEach { println("    $it") }
        println("    (picture: $file)")
    }
}
