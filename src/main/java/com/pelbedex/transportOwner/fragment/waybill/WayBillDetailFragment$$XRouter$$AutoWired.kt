/*
 * Fills WayBillDetailFragment.wayBillBean from the fragment's arguments. inject gets a
 * SerializationService through XRouter and parses the "wayBillBean" argument string into a
 * WayBillBean. With no such service it only logs, and the field keeps its value.
 */
package com.pelbedex.transportOwner.fragment.waybill

import com.pelbedex.transportOwner.entity.WayBillBean
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

/**
 * 实现注入接口
 */
class `WayBillDetailFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = XRouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as WayBillDetailFragment
        if (serializationService != null) {
            // The anonymous TypeWrapper subclass carries the WayBillBean type to parseObject.
            // getArguments() is asserted non-null, so the fragment needs an arguments bundle.
            substitute.wayBillBean = serializationService!!.parseObject(
                substitute.getArguments()!!.getString("wayBillBean"),
                object: TypeWrapper<WayBillBean>(){}.getType())
        } else {
            XRLog.d("You want automatic inject the field 'wayBillBean' in class 'WayBillDetailFragment' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
