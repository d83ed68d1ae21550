/*
 * Restores the driver record shown by DriverReadFragment. inject looks up the router's
 * SerializationService and parses the "userInfoBean" string argument into the fragment's field, or
 * logs when no service is registered.
 */
package com.pelbedex.transportOwner.fragment.user.driver

import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

/**
 * Fills the @AutoWired fields of [DriverReadFragment] from its arguments.
 */
class `DriverReadFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = XRouter.getInstance().navigation(SerializationService::class.java)
        // Casting throws ClassCastException for any other target.
        val substitute = `object` as DriverReadFragment
        if (null != serializationService) {
            // getArguments()!! throws when the fragment was opened without arguments, and a
            // missing key passes null on to the parser.
            substitute.userInfoBean = serializationService!!.parseObject(substitute.getArguments()!!.getString("userInfoBean"), object : TypeWrapper<UserInfoBean>() {}.type)
        } else {
            XRLog.d("You want automatic inject the field 'userInfoBean' in class 'DriverReadFragment' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
