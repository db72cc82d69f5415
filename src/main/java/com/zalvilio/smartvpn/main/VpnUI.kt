/*
 * Drives the connection screen through five states held in state: 0 ready, 1 connecting, 2
 * connected, 3 error, 4 disconnecting. Each state method sets the texts, the icon, the rotating
 * progress view and the Lottie animation. It returns early if the screen is already in its state,
 * except ready, which always reapplies. click maps the current state to the connect or disconnect
 * action.
 */
package com.zalvilio.smartvpn.main

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.zalvilio.smartvpn.R
import com.zalvilio.smartvpn.databinding.ActivityMainBinding

class VpnUI(
    val context: Context,
    val binding: ActivityMainBinding,
    val stateDesc: TextView,
    val stateIcon: ImageView,
    val button: Button,
    val anim: LottieAnimationView,
    val progress: View
) {
    /**
     * Spins progress once every 2 s without end. States pause it rather than cancel it, so
     * connecting resumes from the current angle.
     */
    private val rotate: ObjectAnimator =
        ObjectAnimator.ofFloat(progress, "rotation", 0f, 360f).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
    var state = 0

    fun click(connect: Runnable, disconnect: Runnable) {
        when (state) {
            0 -> connect.run()
            1 -> disconnect.run()
            2 -> disconnect.run()
            // State 4 matches no branch, so clicks while disconnecting do nothing.
            3 -> connect.run()
        }
    }

    fun ready() {
        state = 0
        stateDesc.text = "Ready"
        stateIcon.setImageDrawable(null)
        button.text = context.getString(R.string.connect)
        rotate.pause()
        progress.isActivated = false
        anim.pauseAnimation()
        anim.visibility = View.INVISIBLE
    }

    fun connecting() {
        if (state == 1) return
        state = 1
        stateDesc.text = context.getString(R.string.connecting)
        stateIcon.setImageDrawable(null)
        button.text = context.getString(R.string.cancel)
        binding.foreCircle.setBackgroundResource(R.drawable.cicle_fg)
        if (rotate.isPaused) {
            rotate.resume()
        } else {
            rotate.start()
        }
        progress.isActivated = false
        // Loads the looping ready animation from assets, and error swaps in the fail one the same
        // way.
        anim.imageAssetsFolder = "ready/images/"
        anim.setAnimation("ready/data.json")
        anim.repeatMode = LottieDrawable.RESTART
        anim.repeatCount = LottieDrawable.INFINITE
        anim.playAnimation()
        anim.visibility = View.VISIBLE
    }

    fun connected() {
        if (state == 2) return
        state = 2
        anim.pauseAnimation()
        anim.visibility = View.INVISIBLE
        stateDesc.text = context.getString(R.string.connected)
        stateIcon.setImageResource(R.drawable.state_connected)
        button.text = context.getString(R.string.disconnect);
        rotate.pause()
        progress.isActivated = false
    }

    fun error() {
        if (state == 3) return
        state = 3
        stateDesc.text = context.getString(R.string.error)
        button.text = context.getString(R.string.connect)
        rotate.pause()
        // Only error sets progress activated, and every other state clears it.
        progress.isActivated = true
        // Only connecting sets the normal background back, so connected and disconnecting keep
        // whichever one is shown.
        binding.foreCircle.setBackgroundResource(R.drawable.cicle_fg_error)
        anim.imageAssetsFolder = "fail/images/"
        anim.setAnimation("fail/data.json")
        anim.repeatMode = LottieDrawable.RESTART
        anim.repeatCount = LottieDrawable.INFINITE
        anim.playAnimation()
        anim.visibility = View.VISIBLE
    }

    fun disconnecting() {
        if (state == 4) return
        state = 4
        stateDesc.text = context.getString(R.string.disconnecting)
        // The button shows the disconnecting label too, and the Lottie animation and icon are left
        // as they were.
        button.text = context.getString(R.string.disconnecting)
        rotate.pause()
        progress.isActivated = false
    }
}
