/*
 * Parses and formats date strings with SimpleDateFormat, always in the China locale.
 */
package com.pelbedex.transportOwner.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间工具
 */
object TimeUtil {
    private const val SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /**
     * 把服务端时间字符串转换为指定格式；无法解析时原样返回
     */
    fun formatTimeString(time: String?, pattern: String): String? {
        if (time.isNullOrEmpty()) return time
        // Tries patterns from most to least precise and returns at the first that parses; e.g.
        // "2020-01-02 08:30" fails the seconds pattern, then parses as minutes.
        for (source in arrayOf(SERVER_PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
            try {
                return formatDate(SimpleDateFormat(source, Locale.CHINA).parse(time), pattern)
            } catch (e: Exception) {
            }
        }
        return time
    }

    fun parseDate(time: String?, pattern: String): Date {
        // Throws when time is null or does not match pattern.
        return SimpleDateFormat(pattern, Locale.CHINA).parse(time!!)!!
    }

    fun formatDate(date: Date?, pattern: String): String {
        // A null date gives an empty string instead of an exception.
        return if (date == null) "" else SimpleDateFormat(pattern, Locale.CHINA).format(date)
    }
}
