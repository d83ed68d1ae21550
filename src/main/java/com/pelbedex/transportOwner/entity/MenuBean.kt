/*
 * Describes one menu entry with one optional nested entry; every field defaults to null, so any
 * may be left out.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

@Keep
data class MenuBean(val id:Int? = null,//菜单id
                    val menuname:String? = null,//菜单名称
                    val link:String? = null,
                    val menutype:String? = null,//菜单类型
                    val children:MenuBean? = null)
