/*
 * Restores the waybill drawn by WayBillDetailMapFragment. inject keeps the looked-up
 * SerializationService in a local and in the field, then deserializes the "wayBillBean" argument
 * through it.
 */
package com.pelbedex.transportOwner.fragment.waybill

import com.pelbedex.transportOwner.entity.WayBillBean
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

/**
 * Reads the "wayBillBean" string argument and deserializes it into the fragment's field through
 * the registered SerializationService.
 */
class `WayBillDetailMapFragment$$XRouter$$AutoWired` : ISyringe {
    private var  serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        // Checking the local rather than the mutable field lets Kotlin smart-cast it, so no !! is
        // needed below.
        val service = XRouter.d().h(SerializationService::class.java)
        serializationService = service
        // Any other target type fails with ClassCastException.
        val substitute = `object` as WayBillDetailMapFragment
        // Without a SerializationService the field stays null, and only a log line is written.
        if (service != null) {
            // arguments must be non-null here. A missing key hands null to the service.
            substitute.wayBillBean = service.d(substitute.arguments!!.getString("wayBillBean"), object:TypeWrapper<WayBillBean>() {}.a())
        } else {
            XRLog.d("You want automatic inject the field 'wayBillBean' in class 'WayBillDetailMapFragment' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }

}
