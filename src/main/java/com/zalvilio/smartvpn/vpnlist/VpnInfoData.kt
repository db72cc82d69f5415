/*
 * Plain record for one VPN list entry, saved as JSON by Vpn.
 */
package com.zalvilio.smartvpn.vpnlist

class VpnInfoData(val id:Int,val icon:String?,val title:String?,var desc:String?,val vpn:String?,var ping:Int)
