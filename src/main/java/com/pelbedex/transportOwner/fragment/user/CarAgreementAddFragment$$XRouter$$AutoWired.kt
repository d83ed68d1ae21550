/*
 * Reads the truck passed to CarAgreementAddFragment. On each inject it looks up a
 * SerializationService through XRouter and, when one exists, parses the JSON string stored under
 * "truck" into a Truck. Without a service it only logs a debug message, and truck keeps whatever
 * value it had.
 */
package com.pelbedex.transportOwner.fragment.user

import com.pelbedex.transportOwner.entity.Truck
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

/**
 * Fills the @AutoWired fields of [CarAgreementAddFragment] from its arguments.
 */
class `CarAgreementAddFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = XRouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject receives anything other than a CarAgreementAddFragment.
        val substitute = `object` as CarAgreementAddFragment
        if (null != serializationService) {
            substitute.truck = serializationService!!.parseObject(substitute.getArguments()!!.getString("truck"), object : TypeWrapper<Truck>() {}.type)
        } else {
            XRLog.d("You want automatic inject the field 'truck' in class 'CarAgreementAddFragment' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
