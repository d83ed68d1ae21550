/*
 * Uploads files to an OSS bucket through the shared OssInit client. uploadFile is the single
 * upload step and posts its result to the main thread; uploadPictures chains it over a list one
 * file at a time, and uploadPicked uploads the first picked image while a loader is shown. Object
 * keys are folder plus a name built from the file's MD5, so identical content maps to the same
 * key.
 */
package com.pelbedex.transportOwner.utils

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.pelbedex.transportOwner.utils.sdkinit.OssInit
import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader
import java.io.File

/**
 * 文件上传（阿里云OSS）
 */
object UploadUtils {
    /**
     * Main-looper handler shared by every upload for posting results.
     */
    private val main = Handler(Looper.getMainLooper())

    /**
     * 把本地文件上传为 objectKey，结果在主线程回调
     */
    fun uploadFile(localPath: String?, objectKey: String, callback: (Boolean) -> Unit) {
        val request = PutObjectRequest(OssInit.BUCKET_NAME, objectKey, localPath)
        OssInit.client.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                main.post { callback(true) }
            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                main.post { callback(false) }
            }
        })
    }

    /**
     * 依次上传多张图片到 folder，回调是否全部成功与上传后的文件名。已上传的图片（compressPath 为其文件名，
     * 不是本地文件）不再上传，保留原文件名；空列表不回调
     */
    fun uploadPictures(list: List<LocalMedia>, folder: String, callback: (Boolean, List<String>) -> Unit) {
        val names = mutableListOf<String>()
        fun next(index: Int, allSuccess: Boolean) {
            if (index == list.size) {
                callback(allSuccess, names)
                return
            }
            // Prefers the compressed file and falls back to the original path.
            val path = list[index].compressPath ?: list[index].path
            if (!File(path).isFile) {
                names.add(path)
                next(index + 1, allSuccess)
                return
            }
            val name = Utils.hashName(Utils.fileDigest(path))
            // The next upload starts only inside this callback, so files go one at a time in list
            // order; a failed upload adds no name, so names can end up shorter than list.
            uploadFile(path, "$folder/$name") { success ->
                if (success) names.add(name)
                next(index + 1, allSuccess && success)
            }
        }
        if (list.isNotEmpty()) next(0, true)
    }

    /**
     * 把选中的第一张图片上传到 folder，上传时显示 loader；成功后在 image 中显示并回调上传后的文件名，失败时提示
     */
    fun uploadPicked(data: Intent?, folder: String, loader: IProgressLoader, image: ImageView, callback: (String) -> Unit) {
        // Takes index 0 without a check, so data must hold at least one selected picture.
        val media = PictureSelector.obtainSelectorList(data)[0]
        val path = media.compressPath ?: media.realPath
        // The name is computed once before uploading, so the key, the displayed image and the
        // callback all use the same name.
        val imgName = Utils.hashName(Utils.fileDigest(path))
        loader.showLoading()
        uploadFile(path, "$folder/$imgName") { success ->
            loader.dismissLoading()
            if (success) {
                ImageLoaderUtils.load(image, folder, imgName)
                callback(imgName)
            } else {
                XToastUtils.toast("上传失败")
            }
        }
    }
}
