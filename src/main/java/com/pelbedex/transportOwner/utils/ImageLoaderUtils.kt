/*
 * Resolves an image by guid and token through ApiService.IGetService.viewImage and hands the url
 * field of the JSON reply to ImageLoader for the given view, and loadWithPre also makes the view
 * open a preview of that url when tapped. One request and the service taken from it are built
 * once, when the object initialises, and both methods share them. Each method returns early and
 * sends nothing when StringUtils.b is true for the token.
 */
package com.pelbedex.transportOwner.utils

import android.widget.ImageView
import com.alibaba.fastjson.JSONObject
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.converter.FastJsonConverterFactory
import com.pelbedex.transportOwner.core.http.api.ApiService
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xui.widget.imageview.ImageLoader
import com.xuexiang.xutil.common.StringUtils

object ImageLoaderUtils {
    private val request = XHttp.b().b(
        FastJsonConverterFactory.getDefault()
    )

    private val service  = request.E(
        ApiService.IGetService::class.java
    )

    fun load(view: ImageView?, guid: String?, token: String?) {
        if (StringUtils.b(token)) {
            return
        }
        request.A(service.viewImage(guid, token), object : TipCallBack<JSONObject>() {
            override fun onSuccess(response: JSONObject) {
                // view!! fails only once the reply arrives, not when load is called.
                ImageLoader.d().c(view!!, response.getString("url"))
            }
        })
    }

    fun loadWithPre(fragment: BaseFragment<*>?, view: ImageView?, guid: String?, token: String?) {
        if (StringUtils.b(token)) {
            return
        }
        request.A(service.viewImage(guid, token), object : TipCallBack<JSONObject>() {
            override fun onSuccess(response: JSONObject) {
                ImageLoader.d().c(view!!, response.getString("url"))
                // The list holds one item, so preview position 0 below is this image.
                val list: ArrayList<LocalMedia> = ArrayList()
                val media = LocalMedia()
                media.setPath(response.getString("url"))
                list.add(media)
                // Tapping the loaded image opens it in the preview
                singleClick(view) {
                    PictureSelector.create(fragment)
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .startActivityPreview(0, false, list)
                }
            }
        })
    }
}
