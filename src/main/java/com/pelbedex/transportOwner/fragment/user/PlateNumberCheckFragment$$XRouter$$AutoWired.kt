/*
 * Copies the integer arguments "type" and "driverId" from a PlateNumberCheckFragment's arguments
 * bundle into its fields when the fragment is injected.
 */
package com.pelbedex.transportOwner.fragment.user

import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter

class `PlateNumberCheckFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = XRouter.d().h(SerializationService::class.java)
        val substitute = target as PlateNumberCheckFragment
        // A key missing from the bundle reads as 0, and a fragment with no arguments bundle throws
        // here.
        substitute.type = substitute.arguments!!.getInt("type")
        substitute.driverId = substitute.arguments!!.getInt("driverId")
    }
}
