/*
 * Copies a CarIDInfoFragment's arguments into its AutoWired fields. inject casts the object and
 * looks up a SerializationService through XRouter on each call. It parses the "truck" JSON string
 * into a Truck only when that service is found, and only logs otherwise. "driverId" is then read
 * directly.
 */
package com.pelbedex.transportOwner.fragment.user

import com.pelbedex.transportOwner.entity.Truck
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

class `CarIDInfoFragment$$XRouter$$AutoWired` : ISyringe{

    private var serializationService: SerializationService? = null

    override fun inject(obj: Any?) {
        serializationService = XRouter.getInstance().navigation(SerializationService::class.java)
        val substitute = obj as CarIDInfoFragment
        if (null != serializationService) {
            substitute.truck = serializationService!!.parseObject(substitute.arguments!!.getString("truck"), object : TypeWrapper<Truck>() { }.type) // 获取传递手动封装的对象
        } else {
            XRLog.d("You want automatic inject the field 'truck' in class 'CarIDInfoFragment' , then you should implement 'SerializationService' to support object auto inject!")
        }
        // Bundle.getInt yields 0 when the key is absent, so driverId is never null after inject;
        // arguments must be non-null or the !! throws.
        substitute.driverId = substitute.arguments!!.getInt("driverId")
    }
}
