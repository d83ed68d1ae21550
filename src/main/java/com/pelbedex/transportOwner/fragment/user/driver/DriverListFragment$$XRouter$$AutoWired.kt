/*
 * When XRouter calls inject, fetches its SerializationService, then sets the target
 * DriverListFragment's chooseDriver from the argument bundle.
 */
package com.pelbedex.transportOwner.fragment.user.driver

import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter

/**
 * DriverListFragment的跳转入参装配类
 */
class `DriverListFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = XRouter.getInstance().navigation(
            SerializationService::class.java
        )
        target as DriverListFragment
        // getBoolean gives false for a missing key; the cast and the !! throw on another target
        // type or a null bundle.
        target.chooseDriver = target.arguments!!.getBoolean("chooseDriver")

    }
}
