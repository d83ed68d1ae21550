/*
 * Puts the vehicle owner's record back onto the read-only page. inject looks up the
 * SerializationService and parses the "userInfoBean" string argument into the fragment's field, or
 * only logs when no service is registered.
 */
package com.pelbedex.transportOwner.fragment.user.carOwner

import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

class `CarOwnerReadFragment$$XRouter$$AutoWired` : ISyringe {
    /**
     * Overwritten on each inject call with the current lookup result, which may be null.
     */
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = XRouter.d().h(SerializationService::class.java)
        // The cast throws ClassCastException for any other target, before any field is touched.
        val substitute: CarOwnerReadFragment = `object` as CarOwnerReadFragment
        if (null != serializationService) {
            // The anonymous TypeWrapper subclass keeps UserInfoBean as the target type. A missing
            // argument passes null to the parser.
            substitute.userInfoBean = serializationService!!.d<UserInfoBean>(substitute.arguments!!.getString("userInfoBean"), (object : TypeWrapper<UserInfoBean>() {

            }).a())
        } else {
            // Without a serialization service the field stays null, and the read fragment's !!
            // access then throws.
            XRLog.d("You want automatic inject the field 'userInfoBean' in class 'CarOwnerReadFragment' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
