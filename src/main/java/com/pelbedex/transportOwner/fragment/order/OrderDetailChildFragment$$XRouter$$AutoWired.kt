/*
 * Fills OrderDetailChildFragment.orderBean by parsing the JSON string stored under "orderBean" in
 * the fragment's arguments, using the SerializationService that XRouter returns.
 */
package com.pelbedex.transportOwner.fragment.order

import com.pelbedex.transportOwner.entity.orderbean.OrderBean
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

/**
 * Fills the @AutoWired fields of [OrderDetailChildFragment] from its arguments.
 */
class `OrderDetailChildFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = XRouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as OrderDetailChildFragment
        // If a service is found, orderBean becomes whatever parseObject returns for that JSON, and
        // the json is null when the key is absent. If no service is found, a debug message is
        // logged and orderBean keeps its current value.
        substitute.orderBean = if (null != serializationService) ({
            var json: String? = substitute.arguments!!.getString("orderBean")

            // The anonymous TypeWrapper subclass captures OrderBean as the generic type to parse
            // into.
            serializationService?.parseObject<OrderBean>(json, object : TypeWrapper<OrderBean>() {}.type)
        })() else {
            XRLog.d(
                "You want automatic inject the field 'orderBean' in class 'OrderDetailChildFragment' , then you should implement 'SerializationService' to support object auto inject!"
            )

            substitute.orderBean
        }
    }
}
