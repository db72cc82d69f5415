/*
 * Runs the main VPN screen: it binds to VpnStateService, maps the service's state and error state
 * onto VpnUI, and starts a connect or a disconnect when the connect button is pressed. A connect
 * waits for model.vpnInfo to supply a profile. It then asks the system for VPN permission through
 * VpnService.prepare before passing the profile to the service, and a permission result runs con
 * again. Picking a different server through Vpn's change listener forces a disconnect and gives
 * the model the new id. The fields connectedAd and connectState are shared by con, dis and
 * updateUIBy, and they decide whether an ad and ConnectedActivity follow CONNECTED and whether dis
 * resets the UI itself.
 */
package com.zalvilio.smartvpn.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.common.infrastructure.T
import com.zalvilio.smartvpn.BaseActivity
import com.zalvilio.smartvpn.R
import com.zalvilio.smartvpn.ad.Ad
import com.zalvilio.smartvpn.ad.ConOrDisInterAd
import com.zalvilio.smartvpn.ad.SimpleInterAd
import com.zalvilio.smartvpn.connected.ConnectedActivity
import com.zalvilio.smartvpn.databinding.ActivityMainBinding
import com.zalvilio.smartvpn.title.TitleEntity
import com.zalvilio.smartvpn.vpn.Vpn
import com.zalvilio.smartvpn.vpnlist.VpnListActivity
import com.freetech.vpn.data.VpnProfile
import com.freetech.vpn.logic.VpnStateService
import com.gyf.immersionbar.ImmersionBar

class MainActivity : BaseActivity() {


    private lateinit var binding: ActivityMainBinding

    /**
     * The request code for the VPN prepare dialog, matched by the result callback registered in
     * onCreate so that the callback runs con again.
     */
    private val RC_VPN_PREPARE = 8

    internal val model: MainViewModel by viewModels()


    private lateinit var vpnUi: VpnUI


    /**
     * It is 0 until a profile arrives in con and 1 after connect was called, and dis forces the
     * DISABLED look only while it is still 0.
     */
    internal var connectState = 0

    var connectedAd: Runnable? = null // control ad showing when vpn connected

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
        binding.title = TitleEntity(getString(R.string.app_name))

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .init()


        // Preloads the interstitial that realConnectedAd and dis show when it is ready.
        ConOrDisInterAd.load(this, Ad.selectAd(Ad.conOrDisInterAds))

        val adInfo = Ad.selectAd(Ad.mainNativeAds)
        // Only the adv values "google" and "FB" fill the native slot, so any other value or a null
        // selection leaves it empty.
        adInfo?.let {
            when (it.adv) {
                "google" -> {
                    binding.ad.ggAd(it.pos_id)
                }
                "FB" -> {
                    binding.ad.fbAd(it.pos_id)
                }
            }
        }

        binding.stateDesc.setOnClickListener {
            T.onClick()
        }

        binding.vpnList.setOnClickListener {
            startActivity(Intent(this, VpnListActivity::class.java))
            SimpleInterAd.load(this, Ad.selectAd(Ad.changeInterAds))

        }

        vpnUi = VpnUI(
            this,
            binding,
            binding.stateDesc,
            binding.state,
            binding.buttonConnect,
            binding.anim,
            binding.progress
        )


        binding.buttonConnect.setOnClickListener {
            vpnUi.click(Runnable {
                con()

            }, Runnable {
                dis()
            })

        }

        // Tapping the circle forwards to the button, so both taps go through the same VpnUI.click
        // branch.
        binding.circle.setOnClickListener {
            binding.buttonConnect.performClick()
        }


        Vpn.load(this)
        model.changeId(Vpn.currentId)
        binding.vpnList.text = Vpn.currentInfo.title + " >>"

        // Switching server calls dis before passing the new id to the model, so the old tunnel is
        // dropped rather than kept under the new title.
        val changeCallback = Runnable {
            binding.vpnList.text = Vpn.currentInfo.title + " >>"
            dis()
            model.changeId(Vpn.currentId)

        }
        Vpn.registerChangeListener(changeCallback)

        addOnDestroyCallback(Runnable {
            Vpn.unregisterChangeListener(changeCallback)
        })


        val mServiceConnection = object : ServiceConnection {

            // Reads the bound service's current state and error state each time it fires, rather
            // than values captured when it was created.
            val observerUi = {
                T.print("notify event")
                updateUIBy(service?.state, service?.errorState);
                Unit
            }


            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                // Pushes the current state right away, so the UI is correct before the first
                // listener event.
                service = (binder as VpnStateService.LocalBinder).service
                service?.let {
                    updateUIBy(it.state, it.errorState);
                    it.registerListener(observerUi)
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                service?.unregisterListener(observerUi)
                service = null
            }

        }

        bindService(
            Intent(this, VpnStateService::class.java),
            mServiceConnection, Context.BIND_AUTO_CREATE
        )


        // The listener is removed before unbinding because onServiceDisconnected is not called on
        // a normal unbindService.
        addOnDestroyCallback(Runnable {
            service?.unregisterListener(mServiceConnection.observerUi)
            unbindService(mServiceConnection)

        })


        addOnActivityResultCallback(RC_VPN_PREPARE, {
            con()
        })


        // requestPermissions exists only from API 23, hence both this check and the NewApi
        // suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestPermissions(
                arrayOf(
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.WAKE_LOCK,
                    Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                ), 10001
            );

        }


    }


    internal var service: VpnStateService? = null


    /**
     * Vpn.connect is cleared first and set only for CONNECTED, so every other state or any error
     * leaves it false. A null errorState, for example service?.errorState with no bound service,
     * is not NO_ERROR and so shows the error state.
     */
    internal fun updateUIBy(
        state: VpnStateService.State?,
        errorState: VpnStateService.ErrorState?
    ) {
        Vpn.connect = false
        if (errorState != VpnStateService.ErrorState.NO_ERROR) {
            vpnUi.error()
            return
        }

        state?.let {
            when (state) {
                VpnStateService.State.DISABLED -> {
                    vpnUi.ready()
                }
                VpnStateService.State.CONNECTING -> {
                    vpnUi.connecting()
                }
                VpnStateService.State.CONNECTED -> {
                    Vpn.connect = true
                    // Runs each time CONNECTED arrives while con has set connectedAd; dis clears
                    // it, so a disconnect by the user opens no ConnectedActivity.
                    connectedAd?.run()
                    vpnUi.connected()
                    Vpn.connectedTime = System.currentTimeMillis()

                }
                VpnStateService.State.DISCONNECTING -> {
                    vpnUi.disconnecting()
                }
            }
        }

    }


    /**
     * With the ad loaded, ConnectedActivity opens on the next ON_RESUME, after the ad closes.
     * addObserver replays ON_RESUME at once if the activity is already resumed, and r is still
     * null at that point, so the replay does nothing and the observer stays until the real resume.
     */
    val realConnectedAd = Runnable {
        if (ConOrDisInterAd.isLoaded()) {
            ConOrDisInterAd.show(this)
            var r: Runnable? = null

            var observer: LifecycleEventObserver? = null
            observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    r?.let {
                        it.run()
                        lifecycle.removeObserver(observer!!)
                    }
                }
            }

            lifecycle.addObserver(observer)

            r = Runnable {
                startActivity(Intent(this, ConnectedActivity::class.java))
            }

        } else {
            startActivity(Intent(this, ConnectedActivity::class.java))
        }

    }

    /**
     * Shows CONNECTING at once, using the service's error state, so an unbound or failed service
     * shows the error instead. The first non-null vpnInfo starts connect and drops the observer,
     * while a null value reports SERVICE_UNAVAILABLE and calls model.reload.
     */
    fun con() {
        T.print("con 111")

        connectedAd = realConnectedAd

        connectState = 0
        updateUIBy(VpnStateService.State.CONNECTING, service?.errorState)

        model.vpnInfo.observe(this, Observer {
            T.print("load vpn: $it")
            if (it != null) {
                connectState = 1
                connect(it.toVpnInfo())
                model.vpnInfo.removeObservers(this)
            } else {
                model.error.observe(this, Observer {
                    T.print("load vpn error: $it")
                    updateUIBy(service?.state, VpnStateService.ErrorState.SERVICE_UNAVAILABLE)
                    // Each failure adds an observer; it is removed once it has run, so reloads do
                    // not multiply.
                    model.error.removeObservers(this)
                    model.reload()

                })
            }

        })


    }

    /**
     * Removes the pending vpnInfo and error observers, so a profile that arrives after cancelling
     * cannot start a connection.
     */
    fun dis() {

        T.print("dis 111")
        connectedAd = null

        if (ConOrDisInterAd.isLoaded()) {
            ConOrDisInterAd.show(this)
        }



        // Once connect has run, the service's own DISCONNECTING and DISABLED events update the UI.
        // Before that, the service never started, so the screen is reset here.
        if (connectState == 0)
            updateUIBy(VpnStateService.State.DISABLED, service?.errorState)


        model.vpnInfo.removeObservers(this)
        model.error.removeObservers(this)

        disconnect()

    }


    /**
     * Stores the profile in Vpn.vpnProfile first, so it is set even while the permission dialog is
     * open. Nothing more happens if the service is already connected or connecting.
     */
    internal fun connect(vpnProfile: VpnProfile) {
        T.print("connect")

        Vpn.vpnProfile.value = vpnProfile

        if (isConnected()) {

        } else {
            // prepare returns null once permission is granted. Otherwise its dialog result goes to
            // RC_VPN_PREPARE, which runs con again.
            val intent = VpnService.prepare(this)
            if (intent != null) {
                startActivityForResult(intent, RC_VPN_PREPARE)
            } else {
                val args = Bundle()
                args.putSerializable("profile", vpnProfile)
                args.putInt("b01", vpnProfile.id.toInt())
                service?.connect(args, true)
            }
        }


    }

    private fun disconnect() {
        T.print("disconnect")
        service?.disconnect()

    }


    /**
     * Returns true only when a service is bound, shows NO_ERROR and is CONNECTED or CONNECTING;
     * with no bound service it returns false.
     */
    private fun isConnected(): Boolean {
        service?.let {
            return if (it.errorState != VpnStateService.ErrorState.NO_ERROR) false else it.state == VpnStateService.State.CONNECTED || it.state == VpnStateService.State.CONNECTING
        }
        return false
    }
}
