/*
 * Copies the arguments of AddressEditFragment into its fields: the edit flag, address text, area
 * name, coordinates, cusId, type and address id. Each is read with the plain Bundle getter for its
 * type.
 */
package com.pelbedex.transportOwner.fragment.user.address

import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter

/**
 * Fills the @AutoWired fields of [AddressEditFragment] from its arguments.
 */
class `AddressEditFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = XRouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as AddressEditFragment
        // Missing keys give the Bundle defaults: false for isEdit, null for the strings, 0.0 for
        // lat and lng, and 0 for the ints.
        substitute.isEdit = substitute.getArguments()!!.getBoolean("isEdit")
        substitute.address = substitute.getArguments()!!.getString("address")
        substitute.areaName = substitute.getArguments()!!.getString("areaName")
        substitute.lat = substitute.getArguments()!!.getDouble("lat")
        substitute.lng = substitute.getArguments()!!.getDouble("lng")
        substitute.cusId = substitute.getArguments()!!.getInt("cusId")
        substitute.type = substitute.getArguments()!!.getInt("type")
        // The key is "id" while the field is addressId.
        substitute.addressId = substitute.getArguments()!!.getInt("id")
    }
}
