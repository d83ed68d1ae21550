/*
 * Sets an AgentorReadFragment's userInfoBean from the "userInfoBean" string in its arguments,
 * passing that string and a UserInfoBean type token to a SerializationService and casting the
 * result. When no service is available it only writes a log line and leaves the field unchanged.
 */
package com.pelbedex.transportOwner.fragment.user.agentor

import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

class `AgentorReadFragment$$XRouter$$AutoWired` : ISyringe {
    override fun inject(`object`: Any?) {
        val target = `object` as AgentorReadFragment
        serializationService =
            XRouter.d().h(
                SerializationService::class.java)
        // Without a service the field stays null, and AgentorReadFragment.initViews then throws on
        // its !! dereference.
        if (null != serializationService) {
            // The !! on arguments throws when the fragment has no bundle, and the non-null cast
            // throws if the service returns null.
            target.userInfoBean =
                serializationService!!.d(
                    target.arguments!!.getString("userInfoBean"),
                    object : TypeWrapper<UserInfoBean>() {}.a()) as UserInfoBean
        } else {
            XRLog.d("You want automatic inject the field 'userInfoBean' in class 'AgentorReadFragment' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }

    private var serializationService: SerializationService? = null
}
