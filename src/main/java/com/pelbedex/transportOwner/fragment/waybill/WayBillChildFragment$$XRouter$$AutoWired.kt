/*
 * Copies the integer status and orderId arguments onto WayBillChildFragment when the router
 * injects it. Both are plain bundle ints, so the serialization service is not needed for them.
 */
package com.pelbedex.transportOwner.fragment.waybill

import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter

/**
 * Fills the @AutoWired fields of [WayBillChildFragment] from its arguments.
 */
class `WayBillChildFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = XRouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as WayBillChildFragment
        // A missing key reads as 0, and a missing arguments bundle throws.
        substitute.status = substitute.getArguments()!!.getInt("status")
        substitute.orderId = substitute.getArguments()!!.getInt("orderId")
    }
}
