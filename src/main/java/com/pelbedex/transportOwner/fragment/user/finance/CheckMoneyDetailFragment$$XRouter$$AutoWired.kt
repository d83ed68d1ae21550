/*
 * Restores the waybill shown by CheckMoneyDetailFragment. On inject, the "wayBillBean" string
 * argument is parsed into a WayBillBean through the router's SerializationService and stored on
 * the fragment.
 */
package com.pelbedex.transportOwner.fragment.user.finance

import com.pelbedex.transportOwner.entity.WayBillBean
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

/**
 * Fills the @AutoWired fields of [CheckMoneyDetailFragment] from its arguments.
 */
class `CheckMoneyDetailFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = XRouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as CheckMoneyDetailFragment
        if (null != serializationService) {
            // The anonymous TypeWrapper subclass keeps WayBillBean as the parse target, and the
            // arguments bundle must exist.
            substitute.wayBillBean = serializationService!!.parseObject(substitute.getArguments()!!.getString("wayBillBean"), object : TypeWrapper<WayBillBean>() {}.type)
        } else {
            // In this branch wayBillBean is left unchanged and only a debug line is logged.
            XRLog.d("You want automatic inject the field 'wayBillBean' in class 'CheckMoneyDetailFragment' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
