/*
 * Shared first step of every add-person flow. Subclasses choose only the next page, the name field
 * and, if needed, the photo fields. Picked card images come back through onActivityResult and are
 * uploaded, and their names go into userInfoBean. The front face also starts recognition, which
 * prefills the name and ID rows. Next copies those rows into the bean and opens the subclass's
 * page.
 */
package com.pelbedex.transportOwner.fragment.user.driver

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentAddUserBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.pelbedex.transportOwner.utils.PictureSelectorUtils
import com.pelbedex.transportOwner.utils.ScanUtils
import com.pelbedex.transportOwner.utils.UploadUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet
import com.xuexiang.xutil.common.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新增司机、车主、车队长、经纪人的第一步：身份证信息（两面照片、姓名、身份证号、性别、出生日期、有效期）。
 * 姓名和身份证号必填；填好的 [userInfoBean] 以 "userInfoBean" 交给下一步。最后一步提交成功后发出
 * "updateDriver"，这一步随之关闭。
 */
abstract class BaseAddUserFragment : BaseFragment<FragmentAddUserBinding>() {

    /**
     * One bean per page instance. Sex, dates and photo names are written as soon as they are
     * chosen, while name and ID number are written only on Next.
     */
    val userInfoBean = UserInfoBean()

    /** 下一步的页面 */
    abstract fun nextPage(): Class<out Fragment>

    /** 把姓名填进这类人员的姓名字段 */
    abstract fun setName(name: String)

    /** 身份证头像面、国徽面照片（上传后的文件名） */
    open fun setCardPhotos(front: String?, back: String?) {
        // A null side leaves the earlier value in place, which lets onActivityResult update one
        // face at a time.
        if (front != null) userInfoBean.idCardNoFront = front
        if (back != null) userInfoBean.idCardNoBack = back
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddUserBinding {
        return FragmentAddUserBinding.inflate(inflater, container, false)
    }

    override fun registerEventBus() {
        super.registerEventBus()
        // Pairs with the unregister in onDestroyView; without this registration the subscriber
        // below never receives updateDriver.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /** 最后一步提交成功，新增流程结束 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        // The tag match ignores case; every other tag is ignored.
        if (event.tag.equals("updateDriver", ignoreCase = true)) {
            popToBack()
        }
    }

    override fun initViews() {
        binding!!.stvName.V(Html.fromHtml("姓名<font color = \"#ff0000\">*</font>"))
        binding!!.stvIdNum.V(Html.fromHtml("身份证号<font color = \"#ff0000\">*</font>"))
    }

    override fun initListeners() {
        super.initListeners()
        binding!!.ivCardInfo.singleClick {
            // Request codes 10 and 20 route the picked image to the front or back branch of
            // onActivityResult.
            PictureSelectorUtils.showImageSourceSheet(getFragment(), 10, 1)
        }
        binding!!.ivCardNation.singleClick {
            PictureSelectorUtils.showImageSourceSheet(getFragment(), 20, 1)
        }
        binding!!.stvSex.singleClick {
            BottomSheet.BottomListSheetBuilder(context)
                .addItem("男")
                .addItem("女")
                .setIsCenter(true)
                .setOnSheetItemClickListener { dialog, _, position, tag ->
                    // 1 男，2 女
                    userInfoBean.sex = position + 1
                    binding!!.stvSex.X(tag)
                    dialog.dismiss()
                }
                .build().show()
        }
        // Each lambda stores the picked value in the bean whenever pickDate calls it; Next never
        // reads these rows again.
        Utils.pickDate(binding!!.stvBirthDay, "出生日期") { userInfoBean.birthDate = it }
        Utils.pickDate(binding!!.stvUseDateStart, "有效期起") { userInfoBean.startUseDate = it }
        Utils.pickDate(binding!!.stvUseDateEnd, "有效期止") { userInfoBean.endUseDate = it }
        binding!!.btnNext.singleClick {
            // Name and ID number come from the editable rows, so hand edits made after recognition
            // prefill are what gets saved.
            val name = binding!!.stvName.centerEditValue.trim()
            val idCardNo = binding!!.stvIdNum.centerEditValue.trim()
            if (StringUtils.b(name)) {
                XToastUtils.toast("请填写姓名")
                return@singleClick
            }
            if (StringUtils.b(idCardNo)) {
                XToastUtils.toast("请填写身份证号")
                return@singleClick
            }
            // Reached only when both checks pass; setName sends the name to the subclass's field
            // before the bean leaves this page.
            setName(name)
            userInfoBean.idCardNo = idCardNo
            // The next step parses the bean back from a string argument, so later changes on
            // either page do not reach the other.
            openPage(nextPage(), "userInfoBean", userInfoBean)
        }
    }

    /**
     * 10 头像面，20 国徽面：上传到证件文件夹后显示；头像面再识别姓名和身份证号，识别不出时由用户填写。
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and unrelated request codes stop here, before any upload.
        if (resultCode != Activity.RESULT_OK || (requestCode != 10 && requestCode != 20)) {
            return
        }
        if (requestCode == 10) {
            // Both faces go to the identity-card folder, and only the front is sent for
            // recognition, once its uploaded name is known.
            UploadUtils.uploadPicked(data, ScanUtils.idcardType, getProgressLoader(), binding!!.ivCardInfo) { imgName ->
                setCardPhotos(imgName, null)
                recognize(imgName)
            }
        } else {
            UploadUtils.uploadPicked(data, ScanUtils.idcardType, getProgressLoader(), binding!!.ivCardNation) { setCardPhotos(null, it) }
        }
    }

    private fun recognize(imgName: String) {
        // Runs only after the front upload returns a name, because the recognition request refers
        // to the image by that name.
        getCustomRequest().A(
            getApiService().analyzeImage(ScanUtils.idcardType, imgName, ScanUtils.idCardFrontType),
            object : TipCallBack<JSONObject>() {
                override fun onSuccess(response: JSONObject) {
                    val result = response.getJSONObject("analysisData")
                    // Recognition works only on the name and ID rows, never on userInfoBean; Next
                    // reads those rows back into the bean.
                    if (!StringUtils.b(result.getString("name"))) binding!!.stvName.I(result.getString("name"))
                    if (!StringUtils.b(result.getString("card"))) binding!!.stvIdNum.I(result.getString("card"))
                }
            })
    }

    companion object {
        /** 第二步的手机号和地址必填：缺一个时提示并返回 false */
        fun hasPhoneAndAddress(user: UserInfoBean): Boolean {
            // The phone is checked first, so when both are missing only the phone prompt appears.
            val missing = when {
                StringUtils.b(user.mobilePhone) -> "请填写手机号"
                StringUtils.b(user.address) -> "请填写地址"
                else -> return true
            }
            XToastUtils.toast(missing)
            return false
        }
    }
}
