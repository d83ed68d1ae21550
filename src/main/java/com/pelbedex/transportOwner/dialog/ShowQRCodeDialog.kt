/*
 * Dialog showing an order's shipper name, route and goods beside a QR code, with a button that
 * saves part of the view as a picture. order and fragment are public fields that have to be set
 * before use: initViews reads order with !! and the save click reads fragment with !!. The QR
 * content joins bulkOrderBaseUrl, "order_no-" and the order number. It is passed to XQRCode.a with
 * the launcher icon bitmap, and the result is shown in qrcodeImage.
 */
package com.pelbedex.transportOwner.dialog

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.core.BaseDialog
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.api.bulkOrderBaseUrl
import com.pelbedex.transportOwner.databinding.DialogOrderQrcodeBinding
import com.pelbedex.transportOwner.entity.orderbean.OrderBean
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.pelbedex.transportOwner.utils.savePicture
import com.xuexiang.xqrcode.XQRCode

class ShowQRCodeDialog : BaseDialog<DialogOrderQrcodeBinding>() {

    var order: OrderBean? = null
    var fragment: BaseFragment<*>? = null

    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): DialogOrderQrcodeBinding {
        return DialogOrderQrcodeBinding.inflate(inflater!!,container,false)
    }

    override fun initViews() {
        // Falls back to an empty name when no shipperName is stored in MMKV.
        val shipperName = MMKVUtils.getString("shipperName", "")
        binding!!.tvName.text = shipperName
        binding!!.tvStart.text = order!!.startAreaName
        binding!!.tvEnd.text = order!!.endAreaName
        binding!!.tvGoodsName.text = order!!.goodsName
        val qrContent = bulkOrderBaseUrl  + "order_no-" +order!!.orderNo

        val drawable = resources.getDrawable(R.mipmap.ic_launcher)
        val logo = toBitmap(drawable)
        val qrCode = XQRCode.a(qrContent, logo)
        binding?.qrcodeImage!!.setImageBitmap(qrCode)
        initListeners()
    }

    private fun toBitmap(drawable: Drawable): Bitmap {
        // Casts directly, so only a BitmapDrawable icon works; any other drawable type throws
        // ClassCastException.
        return (drawable as BitmapDrawable).bitmap
    }


    fun captureView(view: View): Bitmap? {
        // Measures with unconstrained specs, then builds and returns the view's drawing cache,
        // which the save button stores.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.buildDrawingCache()
        return view.drawingCache
    }

    fun initListeners() {
        /**
         * 保存图片
         */
        binding?.btnNext?.singleClick{
            // Captures the llQrcode view and passes the bitmap, together with the host fragment,
            // to savePicture.
            val bitmap=captureView(binding?.llQrcode!!)
            savePicture(fragment!!,bitmap!!)
        }

    }

}
