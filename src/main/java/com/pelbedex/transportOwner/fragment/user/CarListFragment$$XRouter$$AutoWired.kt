/*
 * Copies two Int arguments into CarListFragment: "type" into type and "id" into driverId. Both are
 * read with getInt, so a missing key yields 0.
 */
package com.pelbedex.transportOwner.fragment.user

import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter

/**
 * Fills the @AutoWired fields of [CarListFragment] from its arguments.
 */
class `CarListFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = XRouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as CarListFragment
        substitute.type = substitute.getArguments()!!.getInt("type")
        // The key is "id", not "driverId".
        substitute.driverId = substitute.getArguments()!!.getInt("id")
    }
}
