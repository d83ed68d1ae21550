/*
 * Copies the "orderId" int from an OrderWayBillFragment's arguments into its orderId field each
 * time inject runs.
 */
package com.pelbedex.transportOwner.fragment.order

import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter

/**
 * 此类由 XRouter 插件自动生成
 */
class `OrderWayBillFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = XRouter.d().h(SerializationService::class.java)
        // The cast fails for any target that is not an OrderWayBillFragment.
        val targetEntity = target as OrderWayBillFragment
        // Reads the key that newInstance writes. If arguments are missing, !! throws. A missing
        // key gives 0, so orderId is never left null.
        targetEntity.orderId =targetEntity.getArguments()!!.getInt("orderId")

    }
}
