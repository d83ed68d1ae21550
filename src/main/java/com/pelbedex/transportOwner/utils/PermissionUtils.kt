/*
 * Checks a named permission. On the first call it loads and parses the bundled permission.json,
 * then looks up the name's code there and tests whether the stored "permission" string contains
 * that code.
 */
package com.pelbedex.transportOwner.utils

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

private var permissionJson = ""
lateinit var permissionLocal: JSONObject

fun Context.hasPermission(permissionName: String): Boolean {
    if (permissionJson.isEmpty()) {
        permissionJson = ResourceUtils.readAsset(this, "permission.json")
        permissionLocal = JSON.parseObject(permissionJson, JSONObject::class.java)
    }
    return MMKVUtils.getString("permission", "")!!
        .contains(permissionLocal.getString(permissionName), false)
}
