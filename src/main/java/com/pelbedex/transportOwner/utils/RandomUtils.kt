/*
 * Provides a non-instantiable helper for random integers.
 */
package com.pelbedex.transportOwner.utils

import java.util.Random

/**
 * 生成随机数
 */
class RandomUtils private constructor() {

    init {
        throw Error("Do not need instantiate!")
    }

    companion object {

        /**
         * 生成随机数- int类型
         *
         * @param min
         * 最小值
         * @param max
         * 最大值
         * @return 返回对应生成的随机数
         */
        fun randomInt(min: Int, max: Int): Int {
            if (min > max) {
                return 0
            }
            // For min < max the result lies in min..max-1, so randomInt(3, 6) yields 3, 4 or 5;
            // equal bounds give min and reversed bounds give 0.
            return if (min == max) {
                min
            } else min + Random().nextInt(max - min)
        }

    }
}
