/*
 * Holds a damage entry's name and content, plus optional loss and value figures.
 */
package com.pelbedex.transportOwner.entity.orderbean

import androidx.annotation.Keep

@Keep
data class DamageBean(
    var name: String,
    var content: String,
    var loss: String?,//参考损失
    var goodPrice: String?,//货物升值
)
