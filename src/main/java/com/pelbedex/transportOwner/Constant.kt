/*
 * Top-level mutable values: a key naming the logistics goods type and a fixed tenant id.
 */
package com.pelbedex.transportOwner

// 物流货源类型
var goodsTypeKey="wlhy_goods_type"
var tenantId="400831"
