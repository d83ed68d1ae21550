/*
 * Final step of adding a driver. It adds contact, driving-licence and qualification-certificate
 * details to the UserInfoBean restored from the identity step, then posts the whole bean as JSON
 * to addDrivers. Pickers and uploads write into the bean as soon as the user acts, while the text
 * rows are copied on each Submit press before phone and address are checked. On a true result
 * AddUserCallBack pops this page, and its updateDriver event closes the first step as well.
 */
package com.pelbedex.transportOwner.fragment.user.driver

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentAddDriver2Binding
import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.pelbedex.transportOwner.fragment.user.driver.BaseAddUserFragment.Companion.hasPhoneAndAddress
import com.pelbedex.transportOwner.utils.PictureSelectorUtils
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.ScanUtils
import com.pelbedex.transportOwner.utils.UploadUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet

/**
 * 新增司机第二步：手机号、地址、驾驶证和从业资格证，提交到 addDrivers。手机号和地址必填。
 */
@Page(name = "新增司机2")
class DriverAdd2Fragment : BaseFragment<FragmentAddDriver2Binding>() {

    /** 第一步填好的身份证信息 */
    @AutoWired
    @JvmField
    var userInfoBean: UserInfoBean? = null

    override fun getTitleBar(): TitleBar? {
        // When the base title bar is null, apply is skipped and no title is set.
        return super.getTitleBar()?.apply { s("驾驶证信息") }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddDriver2Binding {
        return FragmentAddDriver2Binding.inflate(inflater, container, false)
    }

    override fun initViews() {
        binding!!.stvPhone.V(Html.fromHtml("手机号<font color = \"#ff0000\">*</font>"))
        binding!!.stvAddress.V(Html.fromHtml("地址<font color = \"#ff0000\">*</font>"))
        // Relabelled to Submit because pressing it sends the request rather than opening another
        // page.
        binding!!.btnNext.text = "提交"
    }

    override fun initListeners() {
        super.initListeners()
        binding!!.ivCardDrive.singleClick {
            // Request codes 10 and 20 must match the branches in onActivityResult, or the licence
            // and certificate images never reach the bean.
            PictureSelectorUtils.showImageSourceSheet(getFragment(), 10, 1)
        }
        binding!!.ivQualificationCert.singleClick {
            PictureSelectorUtils.showImageSourceSheet(getFragment(), 20, 1)
        }
        binding!!.stvDirverLicenseType.singleClick {
            val builder = BottomSheet.BottomListSheetBuilder(context).setIsCenter(true)
            // Options are added in DRIVER_TYPES order, so the sheet lists A1 first and C2 last.
            DRIVER_TYPES.forEach { builder.addItem(it) }
            // The tag passed to the listener is stored as driverType and shown on the row; the
            // position is ignored.
            builder.setOnSheetItemClickListener { dialog, _, _, tag ->
                userInfoBean!!.driverType = tag
                binding!!.stvDirverLicenseType.X(tag)
                dialog.dismiss()
            }.build().show()
        }
        // Each picked date goes straight into its bean field through the callback; Submit does not
        // read these rows again.
        Utils.pickDate(binding!!.stvUseDateStart, "驾驶证有效期起") { userInfoBean!!.drivingStartUseDate = it }
        Utils.pickDate(binding!!.stvUseDateEnd, "驾驶证有效期止") { userInfoBean!!.drivingEndUseDate = it }
        Utils.pickDate(binding!!.stvQualificationCertEnd, "从业资格证有效期止") { userInfoBean!!.qualificationCertExpireTime = it }
        binding!!.btnNext.singleClick {
            // All five text rows are copied on every press, so a correction made after a failed
            // check is sent on the next press.
            userInfoBean!!.mobilePhone = binding!!.stvPhone.centerEditValue.trim()
            userInfoBean!!.address = binding!!.stvAddress.centerEditValue.trim()
            userInfoBean!!.issuingOrganizations = binding!!.stvDirverCo.centerEditValue.trim()
            userInfoBean!!.qualificationCertNo = binding!!.stvQualificationCertNo.centerEditValue.trim()
            userInfoBean!!.remark = binding!!.stvMark.centerEditValue.trim()
            // Licence and certificate fields are optional; only a missing phone or address stops
            // the request, and the phone is reported first.
            if (!hasPhoneAndAddress(userInfoBean!!)) {
                return@singleClick
            }
            // The JSON body also carries the identity fields, dates and photo names collected
            // earlier.
            getCustomRequest().A(getApiService().addDrivers(RequestUtils.toJsonRequestBody(JSON.toJSON(userInfoBean) as JSONObject)),
                AddUserCallBack(this, getProgressLoader()))
        }
    }

    /**
     * 10 驾驶证，20 从业资格证：上传到证件文件夹后显示（DriverReadFragment 从同一文件夹读驾驶证）。
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes return before any upload.
        if (resultCode != Activity.RESULT_OK || (requestCode != 10 && requestCode != 20)) {
            return
        }
        if (requestCode == 10) {
            // Both images use the identity-card folder. Each callback overwrites the earlier photo
            // name of its kind, so re-picking replaces it.
            UploadUtils.uploadPicked(data, ScanUtils.idcardType, getProgressLoader(), binding!!.ivCardDrive) { userInfoBean!!.drivingLicensePhoto = it }
        } else {
            UploadUtils.uploadPicked(data, ScanUtils.idcardType, getProgressLoader(), binding!!.ivQualificationCert) { userInfoBean!!.qualificationCertPhoto = it }
        }
    }

    /**
     * DRIVER_TYPES order is the order shown in the licence-class sheet.
     */
    companion object {
        /** 准驾车型 */
        val DRIVER_TYPES = listOf("A1", "A2", "A3", "B1", "B2", "C1", "C2")
    }
}
