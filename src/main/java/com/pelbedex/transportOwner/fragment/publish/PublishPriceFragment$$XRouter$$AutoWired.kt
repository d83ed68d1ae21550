/*
 * Populates a PublishPriceFragment's orderBean and editType from its arguments. XRouter.d().h is
 * asked for the service on every call. The "orderBean" string and an anonymous TypeWrapper for
 * OrderBean are then handed to the service's d method. editType is read from its int argument in
 * every case.
 */
package com.pelbedex.transportOwner.fragment.publish

import com.pelbedex.transportOwner.entity.orderbean.OrderBean
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

class `PublishPriceFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = XRouter.d().h(
            SerializationService::class.java
        )
        // A target that is not a PublishPriceFragment makes this cast throw before any field is
        // set.
        val substitute = `object` as PublishPriceFragment
        // Without a SerializationService, orderBean is only logged about and never assigned.
        if (null != serializationService) {
            substitute.orderBean = serializationService!!.d(
                substitute.arguments!!.getString("orderBean"),
                object : TypeWrapper<OrderBean>() {}.a()
            )
        } else {
            XRLog.d("You want automatic inject the field 'orderBean' in class 'PublishPriceFragment' , then you should implement 'SerializationService' to support object auto inject!")
        }
        // When the argument is absent, getInt yields 0, which counts as editable.
        substitute.editType = substitute.arguments!!.getInt("editType")
    }
}
