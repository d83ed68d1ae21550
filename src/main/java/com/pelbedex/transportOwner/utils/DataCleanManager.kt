/*
 * Measures and empties the internal and external cache folders. Both functions go through
 * cacheDirs, so they always cover the same folders, and a missing external folder is skipped.
 */
package com.pelbedex.transportOwner.utils

import android.content.Context
import java.io.File
import java.math.BigDecimal

/**
 * 缓存大小与清除
 */
object DataCleanManager {
    private fun cacheDirs(context: Context): List<File> {
        return listOfNotNull(context.cacheDir, context.externalCacheDir)
    }

    private fun sizeOf(file: File): Long {
        // An unreadable folder counts as zero bytes instead of failing.
        return if (file.isDirectory) (file.listFiles() ?: emptyArray()).sumOf { sizeOf(it) } else file.length()
    }

    /**
     * 缓存大小，如 "1.25MB"
     */
    fun getTotalCacheSize(context: Context?): String {
        val size = cacheDirs(context!!).sumOf { sizeOf(it) }
        val units = arrayOf("B", "KB", "MB", "GB")
        var value = BigDecimal(size)
        var unit = 0
        // Example: 1,310,720 bytes gives 1280 KB, then 1.25 MB, shown as "1.25MB"; byte counts
        // keep no decimals.
        while (value >= BigDecimal(1024) && unit < units.size - 1) {
            // 1024 is a power of two, so this unscaled divide always terminates exactly and cannot
            // throw.
            value = value.divide(BigDecimal(1024))
            unit++
        }
        return value.setScale(if (unit == 0) 0 else 2, java.math.RoundingMode.HALF_UP).toPlainString() + units[unit]
    }

    /**
     * 清除缓存文件夹中的内容
     */
    fun clearAllCache(context: Context?): Boolean {
        // all stops at the first failed delete and returns false, leaving the later entries in
        // place.
        return cacheDirs(context!!).all { dir -> (dir.listFiles() ?: emptyArray()).all { it.deleteRecursively() } }
    }
}
