/*
 * Keeps the login token in MMKV under one fixed key; logout removes it and restarts at the login
 * screen.
 */
package com.pelbedex.transportOwner.utils

import android.content.Intent
import com.pelbedex.transportOwner.activity.LoginActivity
import com.xuexiang.xutil.XUtil

/**
 * 登录令牌，保存在MMKV中
 */
class TokenUtils private constructor() {
    companion object {
        private const val KEY_TOKEN = "com.pelbedex.transportOwner.utils.KEY_TOKEN"

        @JvmStatic
        fun hasToken(): Boolean {
            // An empty stored string counts as no token, as does a missing key, which getToken
            // reads as empty.
            return !getToken().isNullOrEmpty()
        }

        @JvmStatic
        fun getToken(): String? {
            return MMKVUtils.getString(KEY_TOKEN, "")
        }

        @JvmStatic
        fun setToken(token: String?) {
            MMKVUtils.saveValue(KEY_TOKEN, token)
        }

        /**
         * 退出登录：清除令牌，回到登录页
         */
        @JvmStatic
        fun handleLogout() {
            MMKVUtils.removeKey(KEY_TOKEN)
            val intent = Intent(XUtil.getContext(), LoginActivity::class.java)
            // CLEAR_TASK with NEW_TASK drops the existing activity stack so back cannot return to
            // signed-in screens; NEW_TASK is also needed to start from the application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            XUtil.getContext().startActivity(intent)
        }
    }
}
