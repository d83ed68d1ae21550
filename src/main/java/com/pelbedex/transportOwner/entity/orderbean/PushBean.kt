/*
 * Describes one push target of a published order as nullable strings that all default to null.
 */
package com.pelbedex.transportOwner.entity.orderbean

import androidx.annotation.Keep

@Keep
data class PushBean (
    var realname:String?=null,
    var mobilePhone:String?=null,
    var plateNumber:String?=null,
    var objType:String?=null,
    var objName:String?=null,
    var price:String?=null,
    var status:String?=null

)
