/*
 * Reads a whole asset file as UTF-8 text; use closes the stream even when reading throws, and
 * context must be non-null.
 */
package com.pelbedex.transportOwner.utils

import android.content.Context

/**
 * 资源读取
 */
object ResourceUtils {
    /**
     * 读取assets中的文本文件
     */
    fun readAsset(context: Context?, fileName: String): String {
        return context!!.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
    }
}
