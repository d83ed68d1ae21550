/*
 * Immutable banner record holding an image address, description, jump type, jump address and id.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

@Keep
data class BannerBean
/**
 * All fields are val, so a changed banner needs copy().
 */
constructor(
        val pic: String? = null,  //图片地址
        val name: String? = null,  //描述
        val jumpType: String? = null,  // 跳转类型
        val jumpURL: String? = null,  //跳转地址
        val id: Int? = null  //ID
)
