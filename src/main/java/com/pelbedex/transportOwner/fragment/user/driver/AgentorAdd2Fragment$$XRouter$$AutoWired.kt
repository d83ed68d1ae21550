/*
 * Restores the UserInfoBean built by AgentorAdd1Fragment on the second Agentor step. When the
 * router injects the fragment, the serialized "userInfoBean" argument is parsed back into an
 * object; with no SerializationService registered, only a debug log is written.
 */
package com.pelbedex.transportOwner.fragment.user.driver

import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

public class `AgentorAdd2Fragment$$XRouter$$AutoWired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // Looked up on every call rather than cached, so a service registered later is still
        // found.
        serializationService = XRouter.getInstance().navigation(
            SerializationService::class.java
        )
        // Any other target type fails here with ClassCastException before the arguments are read.
        val  substitute = target as AgentorAdd2Fragment
        if (null != serializationService) { //特殊的字段注入
            // Needs the fragment's arguments bundle; the anonymous TypeWrapper subclass keeps the
            // generic type for parsing.
            substitute.userInfoBean = serializationService!!.parseObject<UserInfoBean>(substitute.arguments!!.getString("userInfoBean"),object :TypeWrapper<UserInfoBean>(){}.type)
        } else {
            // Here the field stays null, and the fragment's initData then throws on
            // userInfoBean!!.
            XRLog.d("You want automatic inject the field 'userInfoBean' in class 'AgentorAdd2Fragment' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }
}
