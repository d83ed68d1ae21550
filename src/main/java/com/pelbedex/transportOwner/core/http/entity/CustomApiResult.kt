/*
 * Treats a response as successful only when its code is exactly 200; every other code counts as a
 * failure.
 */
package com.pelbedex.transportOwner.core.http.entity

import androidx.annotation.Keep
import com.xuexiang.xhttp2.model.ApiResult

/**
 * The platform's response envelope: {"code": 200, "msg": "...", "data": ...}; code 200 is success.
 */
@Keep
class CustomApiResult<T> : ApiResult<T>() {
    override fun isSuccess(): Boolean {
        return code == 200
    }
}
