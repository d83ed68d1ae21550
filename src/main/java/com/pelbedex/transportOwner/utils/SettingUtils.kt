/*
 * Stores and reads whether the user agreed to the privacy policy, under one MMKV key that both
 * methods share.
 */
package com.pelbedex.transportOwner.utils

class SettingUtils private constructor() {

    companion object {

        /**
         * 是否同意隐私政策
         *
         * @return `true`: 是<br></br>`false`: 否
         */
        @JvmStatic
        fun isAgreePrivacy(): Boolean {
            // Yields false when nothing was saved, or when the read throws, including before MMKV
            // is initialized.
            return MMKVUtils.getBoolean("is_agree_privacy_key", false)
        }

        /**
         * 设置是否已经同意隐私政策
         *
         * @param isAgree `true`: 同意<br></br>`false`: 不同意
         */
        fun setAgreePrivacy(isAgree: Boolean) {
            MMKVUtils.saveValue("is_agree_privacy_key", isAgree)
        }
    }

    /**
     * 不允许实例化
     */
    init {
        throw UnsupportedOperationException("u can't instantiate me...")
    }
}
