// Stand-in for the VPN engine's VpnProfile: the server and login handed to VpnStateService.
package com.freetech.vpn.data

import java.io.Serializable

class VpnProfile : Serializable {
    var id: Long = 0
    var name: String? = null
    var gateway: String? = null
    var username: String? = null
    var password: String? = null
}
