/*
 * Asks the server for the latest app version and offers a download when its versionCode is higher
 * than this build's. The request goes through XHttp's OkHttp client; the body is parsed on the
 * network thread and the parsed object is handed to showResult on the main looper.
 */
package com.pelbedex.transportOwner.utils.sdkinit

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.BuildConfig
import com.pelbedex.transportOwner.core.http.api.latestVersionPath
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.xuexiang.xhttp2.XHttp
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 版本更新：向服务端查询最新版本，比本应用新时提示下载
 */
object XUpdateInit {
    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }

    /**
     * @param isManual 手动检查时，已是最新版本或检查失败也会提示
     */
    fun checkUpdate(context: Context, isManual: Boolean) {
        val request = Request.Builder().url(XHttp.getBaseUrl() + latestVersionPath).build()
        val main = Handler(Looper.getMainLooper())
        XHttp.getOkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { if (isManual) XToastUtils.error("检查更新失败") }
            }

            override fun onResponse(call: Call, response: Response) {
                // Reads and parses the body on the network thread, so only the parsed object moves
                // to the main thread.
                val result = JSON.parseObject(response.body()!!.string())
                main.post { showResult(context, isManual, result) }
            }
        })
    }

    private fun showResult(context: Context, isManual: Boolean, result: JSONObject) {
        val version = result.getJSONObject("data")
        // Anything but code 200 or a missing data object counts as failure, shown only on a manual
        // check, with the server's msg when present.
        if (result.getIntValue("code") != 200 || version == null) {
            if (isManual) XToastUtils.error(result.getString("msg") ?: "检查更新失败")
        } else if (version.getIntValue("versionCode") > BuildConfig.VERSION_CODE) {
            AlertDialog.Builder(context)
                .setTitle("发现新版本 " + version.getString("versionName"))
                .setMessage(version.getString("updateContent"))
                .setPositiveButton("更新") { _, _ -> Utils.openUrl(context, version.getString("downloadUrl")) }
                .setNegativeButton("取消", null)
                .show()
        } else if (isManual) {
            XToastUtils.toast("已是最新版本")
        }
    }
}
