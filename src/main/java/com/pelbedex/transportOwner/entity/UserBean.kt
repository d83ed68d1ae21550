/*
 * Holds one user's account, tenant and session fields as nullable properties.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

@Keep
data class UserBean(
    var id: Int? = null,
    var username: String? = null,
    var realname: String? = null,
    var phone: String? = null,
    var tenantId: String? = null,
    var tenantName: String? = null,
    var isAdmin: Int? = null,
    var stopLog: String? = null,
    var token: String? = null,
    var status: Int? = null,
    var password: String? = null

)
