/*
 * Fills a PublishFragment from its arguments. XRouter supplies the SerializationService and the
 * target is cast to PublishFragment. Two keys are then read: the "orderBean" JSON string, which
 * the service parses with a TypeWrapper-captured OrderBean type, and the "editType" int.
 */
package com.pelbedex.transportOwner.fragment.publish

import com.pelbedex.transportOwner.entity.orderbean.OrderBean
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

/**
 * Fills PublishFragment's AutoWired fields from its arguments, which must be non-null.
 */
class `PublishFragment$$XRouter$$AutoWired` : ISyringe {

    private var serializationService: SerializationService? = null


    override fun inject(`object`: Any) {
        serializationService = XRouter.getInstance().navigation(SerializationService::class.java)
        val target : PublishFragment = `object` as PublishFragment
        // The brace-less if/else covers only the single orderBean statement. The editType read
        // below runs whether or not a service was found.
        if(serializationService!=null)
        // orderBean is injected only when a SerializationService is registered; otherwise it is
        // left as is and a log line is written.
        target.orderBean  = serializationService!!.parseObject(target.getArguments()!!.getString("orderBean"), object : TypeWrapper<OrderBean>(){}.type)
        else XRLog.d("You want automatic inject the field 'orderBean' in class 'PublishFragment' , then you should implement 'SerializationService' to support object auto inject!")
        // A missing editType reads as 0, the add mode.
        target.editType = target.getArguments()!!.getInt("editType");
    }
}
