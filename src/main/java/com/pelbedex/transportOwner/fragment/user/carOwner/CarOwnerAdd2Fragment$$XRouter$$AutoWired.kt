/*
 * Restores the identity details handed over from the first owner step. inject looks up the
 * router's SerializationService, then parses the fragment's "userInfoBean" string argument back
 * into a UserInfoBean on the fragment.
 */
package com.pelbedex.transportOwner.fragment.user.carOwner

import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

/**
 * Fills the @AutoWired fields of [CarOwnerAdd2Fragment] from its arguments.
 */
class `CarOwnerAdd2Fragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = XRouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CarOwnerAdd2Fragment
        if (null != serializationService) {
            // Throws when the fragment was opened without an arguments bundle. The anonymous
            // TypeWrapper subclass carries UserInfoBean through to the parser.
            substitute.userInfoBean = serializationService!!.parseObject(substitute.arguments!!.getString("userInfoBean"), object : TypeWrapper<UserInfoBean>() {}.type)
        } else {
            // Without the service the field keeps its null default, and the second step's
            // userInfoBean!! reads then throw.
            XRLog.d("You want automatic inject the field 'userInfoBean' in class 'CarOwnerAdd2Fragment' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
