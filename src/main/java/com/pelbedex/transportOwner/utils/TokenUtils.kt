package com.pelbedex.transportOwner.utils

/**
 * 登录令牌，保存在MMKV中
 */
class TokenUtils private constructor() {
    companion object {
        private const val KEY_TOKEN = "com.pelbedex.transportOwner.utils.KEY_TOKEN"

        @JvmStatic
        fun hasToken(): Boolean {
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
         * 退出登录：清除令牌
         */
        @JvmStatic
        fun handleLogout() {
            MMKVUtils.removeKey(KEY_TOKEN)
        }
    }
}
