/*
 * Pairs a goods name with its estimated price, stored as a Double.
 */
package com.pelbedex.transportOwner.entity.orderbean

import androidx.annotation.Keep

@Keep
data class GoodsBean(
    var estimatePrice: Double, //估价
    var goodsName: String, //货物名字
)
