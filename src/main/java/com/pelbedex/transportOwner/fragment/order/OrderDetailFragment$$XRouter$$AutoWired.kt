/*
 * Turns the "orderBean" argument of an OrderDetailFragment into an object. Each inject call
 * fetches a SerializationService through XRouter and casts the target. The service then parses the
 * JSON string into an OrderBean, using the generic type captured by an anonymous TypeWrapper
 * subclass. If no service is registered, the field keeps its current value and only a debug line
 * is logged.
 */
package com.pelbedex.transportOwner.fragment.order

import com.pelbedex.transportOwner.entity.orderbean.OrderBean
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

/**
 * Fills the @AutoWired fields of [OrderDetailFragment] from its arguments.
 */
class `OrderDetailFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = XRouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the object is null or is not an OrderDetailFragment.
        val substitute = `object` as OrderDetailFragment
        if (null != serializationService) {
            // getArguments()!! throws when the fragment has no arguments bundle. A bundle without
            // the key hands a null string to parseObject.
            substitute.orderBean = serializationService!!.parseObject(substitute.getArguments()!!.getString("orderBean"), object : TypeWrapper<OrderBean>() {}.type)
        } else {
            XRLog.d("You want automatic inject the field 'orderBean' in class 'OrderDetailFragment' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
