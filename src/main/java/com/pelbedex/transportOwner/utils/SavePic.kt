/*
 * Saves a bitmap as a timestamped JPEG in a Code folder, then registers it with the media store
 * and the scanner. On Android 10 and above it writes to the app's own external Pictures directory
 * with no permission request. On older versions it first asks for the storage permission group and
 * writes under external storage. saveBitmapToFile reports the outcome with a toast.
 */
package com.pelbedex.transportOwner.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

fun savePicture(fragment: Fragment, bmp: Bitmap) {
    // The application context outlives the fragment, so a permission reply after it is detached
    // still saves.
    val context = fragment.requireContext().applicationContext
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val path = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Code")
        saveBitmapToFile(context, path, bmp)
    } else {
        XXPermissions.with(fragment)
            .permission(Permission.Group.STORAGE)
            .request(
                object : OnPermissionCallback {
                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        // Only a permanent denial opens the settings page; an ordinary denial does
                        // nothing, and the image is not saved.
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(fragment, permissions)
                        }
                    }

                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        val path = File(Environment.getExternalStorageDirectory(), "Code")
                        saveBitmapToFile(context, path, bmp)
                    }
                })

    }

}

private fun saveBitmapToFile(context: Context?, folder: File, bitmap: Bitmap) {
    if (!folder.exists())
        // mkdir creates only this last folder, so its parent must already exist.
        folder.mkdir()

    val fileName = "${System.currentTimeMillis()}.jpg"

    val f = File(folder, fileName)

    try {
        // A write error, or a compress that reports false (a full disk), is told to the user and
        // ends the save; the file is closed either way.
        FileOutputStream(f).use { fos ->
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) throw IOException("compress failed")
            fos.flush()
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        XToastUtils.error("保存失败")
        return
    } catch (e: IOException) {
        e.printStackTrace()
        XToastUtils.error("保存失败")
        return
    }

    // A FileNotFoundException from insertImage is only logged; the scan and the success toast
    // still follow.
    try {
        MediaStore.Images.Media.insertImage(
            context!!.contentResolver, f.absolutePath,
            fileName, null
        )
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    }

    // 通知图库更新
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        MediaScannerConnection.scanFile(context, arrayOf(f.absolutePath), null, null)
    } else {
        val intent: Intent
        if (f.isDirectory) {
            intent = Intent(
                Intent.ACTION_MEDIA_MOUNTED
            )
            intent.setClassName(
                "com.android.providers.media",
                "com.android.providers.media.MediaScannerReceiver"
            )
            intent.data = Uri.fromFile(Environment.getExternalStorageDirectory())
        } else {
            intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(f)
        }
        context!!.sendBroadcast(intent)
    }
    // Reached whenever the JPEG was written, whatever the media store insert did.
    XToastUtils.success("保存成功，请进入相册查看")
}
