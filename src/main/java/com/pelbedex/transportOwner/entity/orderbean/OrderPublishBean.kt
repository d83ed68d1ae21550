/*
 * Holds one published order as nullable, mutable properties, all defaulting to null, with the
 * targets it was pushed to kept in pushObj.
 */
package com.pelbedex.transportOwner.entity.orderbean

import androidx.annotation.Keep

@Keep
data class OrderPublishBean(
    var id:Int?=null,
    var orderNo:String?=null,


    var startTime: String?=null,
    var endTime: String?=null,
    var arriveTime: String?=null,
    var publishType:Int?=null,
    var publishWeight:Double?=null,

    var status:Int?=null,
    var publishNo:String?=null,
    var spotPayment:String?=null,
    var arrivedPayment:String?=null,
    var backPayment:String?=null,
    var creatorName:String?=null,
    var createTime:String?=null,
    var publishTime:String?=null,
    var pushObj:List<PushBean>?=null //推送对象
)
