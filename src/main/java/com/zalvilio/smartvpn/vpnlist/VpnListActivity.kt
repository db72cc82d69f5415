/*
 * Lists VPN servers from VpnListViewModel beneath an auto-connect row; tapping a row calls
 * Vpn.change and closes the screen. When the list arrives, rows with an address are pinged on a
 * thread pool off the main thread, and the delays appear once the pool finishes or a 30-second
 * wait ends. The refresh button spins and stays disabled during a round, and tapping it re-pings
 * the shown rows. The stop flag, set in onDestroy, halts a round.
 */
package com.zalvilio.smartvpn.vpnlist

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.common.infrastructure.T
import com.zalvilio.smartvpn.BaseActivity
import com.zalvilio.smartvpn.R
import com.zalvilio.smartvpn.ad.SimpleInterAd
import com.zalvilio.smartvpn.databinding.ActivityVpnListBinding
import com.zalvilio.smartvpn.databinding.VpnListItemBinding
import com.zalvilio.smartvpn.entity.VpnInfoListEntity
import com.zalvilio.smartvpn.title.TitleEntity
import com.zalvilio.smartvpn.utils.Util
import com.zalvilio.smartvpn.vpn.Vpn
import com.gyf.immersionbar.ImmersionBar
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class VpnListActivity : BaseActivity() {

    lateinit var binding: ActivityVpnListBinding
    val model: VpnListViewModel by viewModels()

    /**
     * Ping results are written into these same VpnInfoData objects, so notifyDataSetChanged shows
     * them without building a new list.
     */
    inner class VpnListAdapter(var items: List<VpnInfoData>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

        // Inflating through DataBindingUtil attaches the binding to the root view, which
        // onBindViewHolder later fetches with getBinding; inflating another way would make that !!
        // throw.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding =
                DataBindingUtil.inflate<VpnListItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.vpn_list_item,
                    parent,
                    false,
                )
            return Holder(binding.root)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = items[position]
            val binding = DataBindingUtil.getBinding<VpnListItemBinding>(holder.itemView)!!
            if (data.icon == null)
                binding.imageIcon.setImageResource(R.drawable.icon_launcher)
            else
                Glide.with(holder.itemView.context).load(data.icon).into(binding.imageIcon)
            holder.itemView.setOnClickListener {
                Vpn.change(this@VpnListActivity, data)
                finish()
            }
            // Marks the row whose id matches the active VPN; the auto-connect row has id 0.
            binding.check.visibility = if (Vpn.currentId == data.id) View.VISIBLE else View.INVISIBLE
            binding.desc.text = data.desc
            // A ping of -1 means not measured yet, which is how every row starts; for example, 42
            // shows as 42ms.
            binding.delay.text = if (data.ping == -1) "" else "${data.ping}ms"
            binding.title.text = data.title
        }

        override fun getItemCount(): Int = items.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vpn_list)
        binding.lifecycleOwner = this

        val entity = TitleEntity(getString(R.string.vpn_list))
        entity.setBackClick {
            finish()
        }
        entity.setRefreshClick {
            // Pings the rows the adapter shows, so their new delays appear.
            (binding.list.adapter as? VpnListAdapter)?.let { startPing(it.items) }
        }
        binding.title = entity

        ImmersionBar.with(this).transparentStatusBar().init()
        addOnDestroyCallback {
            SimpleInterAd.show()
        }

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.setHasFixedSize(true)

        // A failed load posts null, which becomes an empty list here, so the screen still shows
        // the auto-connect row and startPing returns at once.
        model.getVpnInfoList().observe(this) {
            binding.progress.visibility = View.GONE
            val finalVpnList = toVpnInfoData(it ?: emptyList())
            binding.list.adapter = VpnListAdapter(finalVpnList)
            startPing(finalVpnList)
        }
    }

    /**
     * Builds the rows: first an auto-connect entry with id 0 and no address, then one row per
     * server with country as title, city as description and ipAddr as the ping target. For
     * example, three servers give four rows.
     */
    private fun toVpnInfoData(vpnList: List<VpnInfoListEntity>?): MutableList<VpnInfoData> {
        val finalVpnList = mutableListOf(
            VpnInfoData(
                0,
                null,
                getString(R.string.auto_connect),
                getString(R.string.auto_connect_desc),
                null,
                -1
            )
        )
        vpnList?.let {
            finalVpnList.addAll(it.map { vpn ->
                VpnInfoData(
                    vpn.id,
                    vpn.icon,
                    vpn.country,
                    vpn.city,
                    vpn.ipAddr,
                    -1
                )
            })
        }
        return finalVpnList
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPing()
    }

    var stop = false

    private fun startPing(list: List<VpnInfoData>) {
        if (list.size == 1)
            return
        val refresh = binding.mainTitle.refresh
        refresh.isEnabled = false
        val animator = ObjectAnimator.ofFloat(refresh, "rotation", 0f, 360f)
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        // Stops the spin if the screen is destroyed before the round ends.
        addOnDestroyCallback { animator.end() }
        thread {
            val startTime = System.currentTimeMillis()
            // With an unbounded queue the pool never grows past its three core threads, so at most
            // three pings run at once.
            val executor = ThreadPoolExecutor(
                3, 8, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue()
            )
            for (item in list) {
                // Set by onDestroy; stops submitting further pings, and the pool still shuts down.
                if (stop) break
                val vpn = item.vpn
                // Rows without an address, such as auto-connect, keep a ping of -1.
                if (vpn == null)
                    continue
                executor.submit {
                    item.ping = Util.ping(vpn)
                }
            }
            executor.shutdown()
            // After at most 30 seconds the list refreshes with whatever delays are set so far.
            executor.awaitTermination(30, TimeUnit.SECONDS)
            if (stop) return@thread
            runOnUiThread {
                // The activity may have closed during the wait, so views are left untouched then.
                if (isFinishing || isDestroyed) {
                    return@runOnUiThread
                }
                binding.list.adapter?.notifyDataSetChanged()
                animator.end()
                refresh.isEnabled = true
            }
            T.print("onLoadCompleted: consume: ${System.currentTimeMillis() - startTime}")
        }
    }

    private fun stopPing() {
        stop = true
    }
}
