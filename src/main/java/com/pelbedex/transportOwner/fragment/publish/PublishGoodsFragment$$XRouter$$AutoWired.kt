/*
 * Fills a PublishGoodsFragment's injected fields from its arguments bundle. It looks up a
 * SerializationService through XRouter and uses it to turn the "orderBean" argument string into an
 * OrderBean. If no service is found, it only logs and leaves orderBean as it was. It then reads
 * "editType" as an int from the same bundle.
 */
package com.pelbedex.transportOwner.fragment.publish

import com.pelbedex.transportOwner.entity.orderbean.OrderBean
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

/**
 * Description: 自动生成注入类
 *
 */
class `PublishGoodsFragment$$XRouter$$AutoWired` : ISyringe {
    /**
     * Looked up again on every inject call, so a service registered later is still picked up.
     */
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = XRouter.d().h(SerializationService::class.java)
        val target = `object` as PublishGoodsFragment
        if (null != serializationService) {
            // The anonymous TypeWrapper subclass carries the generic OrderBean type. arguments!!
            // throws if the fragment was opened without a bundle.
            target.orderBean = serializationService!!.d(target.arguments!!.getString("orderBean"), object : TypeWrapper<OrderBean?>() {}.a())
        } else {
            XRLog.d("You want automatic inject the field 'orderBean' in class 'PublishGoodsFragment' , then you should implement 'SerializationService' to support object auto inject!")
        }

        // Runs on both branches; Bundle.getInt returns 0 for a missing key, so editType ends up 0,
        // never null.
        target.editType = target.arguments!!.getInt("editType")
    }
}
