/*
 * Copies the named Bundle arguments of a PersonEditFragment into its fields, as the XRouter
 * ISyringe for that fragment. It must be called after the arguments are set, and `arguments!!`
 * throws if they are missing. Two keys differ from the field names: "id" fills addressId and
 * "sPoint" fills startPoint.
 */
package com.pelbedex.transportOwner.fragment.user.address

import com.baidu.mapapi.model.LatLng
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter

class `PersonEditFragment$$XRouter$$AutoWired`
    : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = XRouter.getInstance().h(SerializationService::class.java)
        // A target that is not a PersonEditFragment throws ClassCastException here.
        val substitute = `object` as PersonEditFragment

        // Absent keys give Bundle defaults: false for getBoolean, 0 for getInt and null for
        // getString or getParcelable. For example, with no "type" key, type becomes 0.
        substitute.isEdit = substitute.arguments!!.getBoolean("isEdit")
        substitute.contactPerson = substitute.arguments!!.getString("contactPerson")
        substitute.contactPhone = substitute.arguments!!.getString("contactPhone")
        substitute.companyName = substitute.arguments!!.getString("companyName")
        substitute.isCompany = substitute.arguments!!.getInt("isCompany")
        substitute.province = substitute.arguments!!.getString("province")
        substitute.city = substitute.arguments!!.getString("city")
        substitute.district = substitute.arguments!!.getString("district")
        substitute.areaName = substitute.arguments!!.getString("areaName")
        substitute.address = substitute.arguments!!.getString("address")
        substitute.addressId = substitute.arguments!!.getString("id")
        substitute.type = substitute.arguments!!.getInt("type")
        substitute.startPoint = substitute.arguments!!.getParcelable<LatLng>("sPoint")
    }
}
