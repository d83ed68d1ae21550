/*
 * Copies the "truck" argument of a CarRelTruckAddFragment into its AutoWired field. inject fetches
 * a SerializationService through XRouter on each call and, when present, parses the JSON string
 * into a Truck; when absent it only logs and truck keeps its current value.
 */
package com.pelbedex.transportOwner.fragment.user

import com.pelbedex.transportOwner.entity.Truck
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

class `CarRelTruckAddFragment$$XRouter$$AutoWired` : ISyringe{

    private var serializationService: SerializationService? = null

    override fun inject(obj: Any?) {
        serializationService = XRouter.getInstance().navigation(SerializationService::class.java)
        val substitute = obj as CarRelTruckAddFragment
        if (null != serializationService) {
            // arguments must be non-null here, or the !! throws.
            substitute.truck = serializationService!!.parseObject(substitute.arguments!!.getString("truck"), object : TypeWrapper<Truck>() { }.type) // 获取传递手动封装的对象
        } else {
            XRLog.d("You want automatic inject the field 'truck' in class 'CarRelTruckAddFragment' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
