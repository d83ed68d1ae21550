/*
 * Wraps one process-wide default MMKV store behind static helpers for saving, reading, checking
 * and removing keyed values. initMMKV must run before anything else, because every other call goes
 * through requireMMKV and the lateinit store. saveValue and decodeValue pick the MMKV call from
 * the runtime type of the value. The typed getters fall back to the given default on any
 * exception. The class cannot be instantiated, because its init block throws.
 */
package com.pelbedex.transportOwner.utils

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV

class MMKVUtils private constructor() {

    companion object {

        /**
         * Set only by initMMKV; reading it earlier makes requireMMKV throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var sMMKV: MMKV

        fun requireMMKV(): MMKV {
            return sMMKV
        }

        /**
         * Must run before any other member here; calling it again replaces sMMKV with the current
         * default instance.
         */
        fun initMMKV(context: Context) {
            MMKV.initialize(context.applicationContext)
            sMMKV = MMKV.defaultMMKV()
        }

        /**
         * Returns whatever encode reports. A null value, or a type not matched below such as a
         * List, stores nothing and gives false. Int is tested before Long, so saveValue(k, 5)
         * writes an Int, and it must be read back with an Int default.
         */
        fun saveValue(key: String?, value: Any?): Boolean {
            return when (value) {
                is Int -> requireMMKV().encode(key, value)
                is Float -> requireMMKV().encode(key, value)
                is String -> requireMMKV().encode(key, value)
                is Boolean -> requireMMKV().encode(key, value)
                is Long -> requireMMKV().encode(key, value)
                is Double -> requireMMKV().encode(key, value)
                is Parcelable -> requireMMKV().encode(key, value)
                is ByteArray -> requireMMKV().encode(key, value)
                is Set<*> -> requireMMKV().encode(key, value as Set<String?>)
                else -> false
            }
        }

        /**
         * The value is both the default and the type selector, so
         * passing 0 reads an Int. The ByteArray branch ignores the value as a default, and
         * Parcelable or null gives null.
         */
        fun decodeValue(key: String?, value: Any?): Any? {
            return when (value) {
                is Int -> requireMMKV().decodeInt(key, value)
                is Float -> requireMMKV().decodeFloat(key, value)
                is String -> requireMMKV().decodeString(key, value)
                is Boolean -> requireMMKV().decodeBool(key, value)
                is Long -> requireMMKV().decodeLong(key, value)
                is Double -> requireMMKV().decodeDouble(key, value)
                is ByteArray -> requireMMKV().decodeBytes(key)
                is Set<*> -> requireMMKV().decodeStringSet(key, value as Set<String?>)
                else -> null
            }
        }



        /**
         * 获取Boolean值
         *
         * @param paramKey      key
         * @param defaultValue 默认值
         * @return 此key对应的值
         */
        fun getBoolean(paramKey: String?, defaultValue: Boolean): Boolean {
            // Any exception is caught here, including the one from an uninitialized store, so this
            // getter yields defaultValue before initMMKV; getDouble, getFloat, getInt and
            // getString follow the same pattern.
            return try {
                requireMMKV().getBoolean(paramKey, defaultValue)
            } catch (e: Exception) {
                e.printStackTrace()
                defaultValue
            }
        }

        /**
         * 获取Double值
         *
         * @param paramKey      key
         * @param defaultValue 默认值
         * @return 此key对应的值
         */
        fun getDouble(paramKey: String?, defaultValue: Double): Double {
            return try {
                // Unlike the other getters, this reads through decodeDouble rather than a
                // SharedPreferences-style getter.
                requireMMKV().decodeDouble(paramKey, defaultValue)
            } catch (e: Exception) {
                e.printStackTrace()
                defaultValue
            }
        }

        /**
         * 获取Float值
         *
         * @param paramKey      key
         * @param defaultValue 默认值
         * @return 此key对应的值
         */
        fun getFloat(paramKey: String?, defaultValue: Float): Float {
            return try {
                requireMMKV().getFloat(paramKey, defaultValue)
            } catch (e: Exception) {
                e.printStackTrace()
                defaultValue
            }
        }

        /**
         * 获取整形值
         *
         * @param paramKey      key
         * @param defaultValue 默认值
         * @return 此key对应的值
         */
        fun getInt(paramKey: String?, defaultValue: Int): Int {
            return try {
                requireMMKV().getInt(paramKey, defaultValue)
            } catch (e: Exception) {
                e.printStackTrace()
                defaultValue
            }
        }

        /**
         * 获取String值
         *
         * @param paramKey      key
         * @param defaultValue 默认值
         * @return 此key对应的值
         */
        fun getString(paramKey: String?, defaultValue: String?): String? {
            return try {
                requireMMKV().getString(paramKey, defaultValue)
            } catch (e: Exception) {
                e.printStackTrace()
                defaultValue
            }
        }

        /**
         * 判断是否存在某个key
         *
         * @param key
         * @return true 存在
         */
        fun containsKey(key: String?): Boolean {
            // Not wrapped in try, so it throws if initMMKV has not run; removeKey behaves the same
            // way.
            return requireMMKV().containsKey(key)
        }


        /**
         * 移除某个key
         *
         * @param key
         */
        fun removeKey(key: String?) {
            // remove(key) goes through the SharedPreferences editor interface that MMKV
            // implements; it returns the editor, and apply is then called on that editor.
            requireMMKV().remove(key).apply()
        }



    }

    /**
     * 不允许实例化
     */
    init {
        // The private constructor runs this block, so any attempt to make an instance throws, even
        // one made through reflection.
        throw UnsupportedOperationException("u can't instantiate me...")
    }

}
