/*
 * General helpers: dialogs, a date picker, MD5-based upload names, decimal input filtering, and
 * formatting for numbers, dates, distances and weights, plus intent and clipboard shortcuts.
 * fileDigest and hashName together make the names UploadUtils uses, and formatWeight builds on
 * formatDecimal.
 */
package com.pelbedex.transportOwner.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import java.io.File
import java.math.BigDecimal
import java.security.MessageDigest

/**
 * 通用工具
 */
object Utils {

    /**
     * 确认对话框：确定回调true，取消回调false
     */
    fun showConfirmDialog(context: Context?, message: String, callback: (Boolean) -> Unit) {
        // context must be non-null; closing the dialog with back or an outside touch calls neither
        // callback.
        AlertDialog.Builder(context!!)
            .setMessage(message)
            .setPositiveButton("确定") { _, _ -> callback(true) }
            .setNegativeButton("取消") { _, _ -> callback(false) }
            .show()
    }

    /**
     * 提示对话框：只有一个确定按钮
     */
    fun showTipDialog(context: Context?, message: String, callback: (Boolean) -> Unit) {
        // Not cancelable, so the button is the only way for the user to close it.
        AlertDialog.Builder(context!!)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("确定") { _, _ -> callback(true) }
            .show()
    }

    /**
     * 点击 view 选一个日期（yyyy-MM-dd），显示在 view 右侧并交给 set
     */
    fun pickDate(view: SuperTextView, title: String, set: (String) -> Unit) {
        // Wrapped in singleClick, so a second tap within a second opens no second picker.
        view.singleClick {
            TimePickerBuilder(view.context) { date, _ ->
                val day = TimeUtil.formatDate(date, "yyyy-MM-dd")
                set(day)
                view.X(day)
            }.e(title).a().w()
        }
    }

    /**
     * 文件内容的MD5
     */
    fun fileDigest(path: String?): String {
        // Reads the whole file into memory and hex-encodes the MD5, giving 32 lowercase
        // characters.
        val digest = MessageDigest.getInstance("MD5").digest(File(path!!).readBytes())
        // %02x keeps leading zeros, e.g. byte 0x0a becomes "0a".
        return digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * 上传用的文件名
     */
    fun hashName(digest: String): String {
        // Always appends .jpg, whatever the file's real type.
        return "$digest.jpg"
    }

    /**
     * 输入框宽度（字数）
     */
    fun setDecimalLength(superTextView: SuperTextView, ems: Int) {
        // Takes effect only when the view has a center edit text.
        superTextView.getCenterEditText()?.minEms = ems
    }

    /**
     * 只能输入数字，最多两位小数。The filter stays on the edit but holds only while it takes
     * numbers, so an edit given a text input type later (a recycled form row) takes any text.
     */
    fun formatDecimalInput(editText: EditText) {
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        editText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
            // Returning null keeps the edit and an empty string drops it; e.g. 12.34 passes,
            // typing a third decimal to make 12.345 is rejected, and 12. is allowed mid-typing.
            if (editText.inputType and InputType.TYPE_MASK_CLASS != InputType.TYPE_CLASS_NUMBER) null
            else if (result.matches(Regex("\\d*(\\.\\d{0,2})?"))) null else ""
        })
    }

    /**
     * 去掉多余的0，如 12.50 -> 12.5
     */
    fun formatDecimal(value: Double): String {
        // valueOf uses the double's shortest decimal form, and toPlainString avoids exponent form,
        // e.g. 100.0 gives 100 rather than 1E+2.
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()
    }

    /**
     * 日期取 yyyy-MM-dd，如 20200102 或 2020-01-02 00:00:00 -> 2020-01-02
     */
    fun formatDate(date: String?): String? {
        if (date == null) return null
        val digits = date.filter { it.isDigit() }
        // Takes the first eight digits as year, month and day; fewer than eight returns the input
        // as is, e.g. 2020-1-2 has six digits and stays unchanged.
        return if (digits.length >= 8) "${digits.substring(0, 4)}-${digits.substring(4, 6)}-${digits.substring(6, 8)}" else date
    }

    /**
     * 地址去掉空值
     */
    fun formatAddress(address: String): String {
        // Removes every literal null substring, not just whole words, then trims the ends.
        return address.replace("null", "").trim()
    }

    /**
     * 公里数保留两位小数
     */
    fun formatDistance(distance: String?): String {
        return try {
            // Rounds half up to two places, e.g. 3.145 gives 3.15; null or non-numeric input gives
            // 0.
            BigDecimal(distance).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * 公斤换算成吨：42000 -> 42，25500 -> 25.5
     */
    fun formatWeight(weight: String?): String {
        return try {
            // e.g. 42000 / 1000 gives 42.0, shown as 42; non-numeric input is returned as is, and
            // null as empty.
            formatDecimal(weight!!.toDouble() / 1000)
        } catch (e: Exception) {
            nullToEmpty(weight)
        }
    }

    fun formatWaybillNo(waybillNo: String?): String {
        return nullToEmpty(waybillNo)
    }

    fun nullToEmpty(text: String?): String {
        return text ?: ""
    }

    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun copyWaybillNo(context: Context, waybillNo: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null waybillNo still puts a clip on the clipboard and shows the toast.
        clipboard.setPrimaryClip(ClipData.newPlainText("waybillNo", waybillNo))
        XToastUtils.toast("运单号已复制")
    }
}
