/*
 * Holds a nullable id, text and value; unlike TextValueBean, every field may be null.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

@Keep
data class TruckChoose(  var id: Int?,  //主键
                         var text: String?,  //文本
                         var value: String?  //值
)
