/*
 * Sets a PublishInfoFragment's orderBean by parsing the "orderBean" string through the
 * SerializationService that XRouter returns. editType comes straight from the "editType" int
 * argument.
 */
package com.pelbedex.transportOwner.fragment.publish

import com.pelbedex.transportOwner.entity.orderbean.OrderBean
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.model.TypeWrapper

/**
 * Fills the @AutoWired fields of [PublishInfoFragment] from its arguments.
 */
class `PublishInfoFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = XRouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as PublishInfoFragment
        // This injector has no log-only fallback: serializationService!! throws when no service is
        // registered, so a registered service is a precondition here.
        substitute.orderBean = serializationService!!.parseObject(substitute.getArguments()!!.getString("orderBean"), object : TypeWrapper<OrderBean>() {}.type)
        // Runs after the orderBean parse, so editType stays unset if that parse throws.
        substitute.editType = substitute.getArguments()!!.getInt("editType")
    }
}
