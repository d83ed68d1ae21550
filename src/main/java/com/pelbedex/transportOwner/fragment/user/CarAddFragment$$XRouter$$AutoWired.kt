/*
 * Fills a CarAddFragment's truck and pageType fields from its arguments bundle: truck from the
 * "truck" string, but only if a SerializationService is obtained, and pageType from the "editType"
 * int.
 */
package com.pelbedex.transportOwner.fragment.user

import com.pelbedex.transportOwner.entity.Truck
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

// XRouter locates this injector by the name "<fragment class>$$XRouter$$AutoWired"
class `CarAddFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = XRouter.d().h<SerializationService>(SerializationService::class.java)
        // The cast fails with an exception for null or any non-CarAddFragment object.
        val substitute = `object` as CarAddFragment
        if (null != serializationService) {
            // getArguments()!! throws if the fragment has no arguments.
            substitute.truck = serializationService?.d<Truck>(substitute.getArguments()!!.getString("truck"), object : TypeWrapper<Truck>() {

            }.a())
        } else {
            // Without the service, truck keeps its current value and only a log line is written.
            XRLog.d("You want automatic inject the field 'truck' in class 'CarAddFragment' , then you should implement 'SerializationService' to support object auto inject!")
        }
        // Runs whether or not the service exists; a missing "editType" key yields 0.
        substitute.pageType = (substitute.getArguments()!!.getInt("editType"))
    }
}
