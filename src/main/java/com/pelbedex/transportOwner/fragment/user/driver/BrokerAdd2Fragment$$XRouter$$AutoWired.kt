/*
 * Fills BrokerAdd2Fragment's userInfoBean from the fragment's arguments. It passes the string
 * stored under "userInfoBean", together with a UserInfoBean type token, to the
 * SerializationService obtained from XRouter, and assigns the result to the field. The arguments
 * Bundle must already be set when inject runs, or the !! throws.
 */
package com.pelbedex.transportOwner.fragment.user.driver

import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

/**
 * Injects the @AutoWired field of BrokerAdd2Fragment from its arguments.
 */
class `BrokerAdd2Fragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // The service is fetched again on every inject call; it is not cached from a previous
        // injection.
        serializationService = XRouter.d()
            .h(SerializationService::class.java)
        val substitute: BrokerAdd2Fragment = target as BrokerAdd2Fragment
        // With no service, only a log line is written, and userInfoBean keeps whatever value it
        // already had.
        if (serializationService == null) {
            XRLog.d("You want automatic inject the field 'userInfoBean' in class 'BrokerAdd2Fragment' , then you should implement 'SerializationService' to support object auto inject!")
        } else {
            substitute.userInfoBean = serializationService!!.d(
                substitute.arguments!!.getString("userInfoBean"), object :
                    TypeWrapper<UserInfoBean?>() {
                }.a()
            )
        }

    }
}
