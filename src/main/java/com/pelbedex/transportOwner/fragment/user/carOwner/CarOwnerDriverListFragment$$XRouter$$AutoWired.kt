/*
 * Copies the team name and team id from the fragment's arguments onto its fields when the router
 * injects it. Both are plain bundle values, so nothing is deserialized.
 */
package com.pelbedex.transportOwner.fragment.user.carOwner

import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter

class `CarOwnerDriverListFragment$$XRouter$$AutoWired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        // Fetched but not used for either field below.
        serializationService = XRouter.d().h(SerializationService::class.java)
        // Any other target class throws ClassCastException before arguments are read.
        val substitute: CarOwnerDriverListFragment = `object` as CarOwnerDriverListFragment
        // Requires an arguments bundle. A missing "teamName" key gives null.
        substitute.teamName = substitute.arguments!!.getString("teamName")

        // A missing "teamId" gives 0, not null.
        substitute.teamId = substitute.arguments!!.getInt("teamId")
    }
}
