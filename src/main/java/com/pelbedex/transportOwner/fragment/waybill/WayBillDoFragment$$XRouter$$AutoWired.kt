/*
 * Copies each routed argument from a WayBillDoFragment's arguments Bundle onto the fragment's
 * public field of the same key, so the fragment can read its waybill context as plain properties.
 * inject takes the fragment as its target, and the cast throws ClassCastException for any other
 * type.
 */
package com.pelbedex.transportOwner.fragment.waybill

import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter

class `WayBillDoFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = XRouter.d().h(SerializationService::class.java)
        val substitute: WayBillDoFragment = target as WayBillDoFragment
        // Each read uses the Bundle's typed getter with no default. A missing int or double key
        // therefore gives 0 or 0.0, not null, and a missing string key gives null. The !! throws
        // if the fragment has no arguments at all.
        substitute.status = substitute.getArguments()!!.getInt("status")
        substitute.id = substitute.getArguments()!!.getInt("id")
        substitute.shipperId = substitute.getArguments()!!.getInt("shipperId")
        substitute.startLat = substitute.getArguments()!!.getDouble("startLat")
        substitute.startLng = substitute.getArguments()!!.getDouble("startLng")
        substitute.signPhoto = substitute.getArguments()!!.getString("signPhoto")
        substitute.departPhoto = substitute.getArguments()!!.getString("departPhoto")
        substitute.departTime = substitute.getArguments()!!.getString("departTime")
        substitute.departWeight = substitute.getArguments()!!.getDouble("departWeight")
        substitute.departGrossWeight = substitute.getArguments()!!.getDouble("departGrossWeight")
        substitute.signGrossWeight = substitute.getArguments()!!.getDouble("signGrossWeight")
        substitute.signWeight = substitute.getArguments()!!.getDouble("signWeight")
        substitute.signTime = substitute.getArguments()!!.getString("signTime")
        substitute.createTime = substitute.getArguments()!!.getString("createTime")
        substitute.publishWeight = substitute.getArguments()!!.getDouble("publishWeight")
        substitute.endLat = substitute.getArguments()!!.getDouble("endLat")
        substitute.endLng = substitute.getArguments()!!.getDouble("endLng")
    }
}
