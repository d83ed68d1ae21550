/*
 * Shows the company QR page. initViews reads the cached shipper name and id from MMKV and builds
 * the content string from driverBaseUrl and the id. It passes that string and the launcher icon to
 * XQRCode.a and keeps the Bitmap it returns in qrCode. The save button then writes that same
 * bitmap, and the manage button opens CompanyUserListFragment.
 */
package com.pelbedex.transportOwner.fragment.user

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.api.driverBaseUrl
import com.pelbedex.transportOwner.databinding.FragmentCompanyQrcodeBinding
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.pelbedex.transportOwner.utils.savePicture
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xqrcode.XQRCode
import com.xuexiang.xui.widget.actionbar.TitleBar

/**
 * 企业二维码：扫码加入企业；成员管理
 */
@Page(name = "企业二维码")
class CompanyQRFragment : BaseFragment<FragmentCompanyQrcodeBinding>() {
    /**
     * Set only in initViews. The save click reads it with !!, so it must be filled before that
     * button is used.
     */
    var qrCode: Bitmap? = null

    override fun getTitleBar(): TitleBar? {
        return super.getTitleBar()?.apply { s("企业二维码") }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCompanyQrcodeBinding {
        return FragmentCompanyQrcodeBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // 名称与编号来自主界面缓存的货主信息
        binding!!.companyName.text = MMKVUtils.getString("shipperName", "")
        // 与订单二维码同一形式：基础地址 + "shipper_id-" + 货主编号
        val content = driverBaseUrl + "shipper_id-" + MMKVUtils.getInt("shipperId", 0)
        val logo = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        qrCode = XQRCode.a(content, logo)
        binding!!.ivQrcode.setImageBitmap(qrCode)
    }

    override fun initListeners() {
        binding!!.btnManager.singleClick {
            openPage(CompanyUserListFragment::class.java)
        }
        // 保存二维码图片
        binding!!.btnNext.singleClick {
            savePicture(this, qrCode!!)
        }
    }
}
