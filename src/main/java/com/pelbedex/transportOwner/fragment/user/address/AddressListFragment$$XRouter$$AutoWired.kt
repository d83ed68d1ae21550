/*
 * Copies the "type", "fromSelect" and "cusId" values from an AddressListFragment's arguments into
 * its fields. The cast and the !! throw if the target is another class or has no arguments.
 */
package com.pelbedex.transportOwner.fragment.user.address

import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter

class `AddressListFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = XRouter.d().h(SerializationService::class.java)

        val fragment = target as AddressListFragment

        // A missing key still yields a value, because Bundle getInt returns 0 and getBoolean
        // returns false, so these fields come out non-null.
        fragment.addressType = fragment.arguments!!.getInt("type")
        fragment.fromSelect = fragment.arguments!!.getBoolean("fromSelect")
        fragment.customerId = fragment.arguments!!.getInt("cusId")
    }
}
