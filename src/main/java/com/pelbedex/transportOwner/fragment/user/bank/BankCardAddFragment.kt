/*
 * Lets the user scan a bank card to fill in its details, then binds that card to a driver, team,
 * agentor or broker account. btnScan opens the image sheet with request code 1. onActivityResult
 * uploads the chosen picture, asks analyzeImage to read it, and fills the bank name and card
 * number fields. btnNext then sends the card number, the scanned image name if there is one, and
 * the routed idCardNo and realName to the bind endpoint that objectType selects. On a true reply
 * it posts a refreshCard event and leaves the page.
 */
package com.pelbedex.transportOwner.fragment.user.bank

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.luck.picture.lib.basic.PictureSelector
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.core.http.callback.TipProgressLoadingCallBack
import com.pelbedex.transportOwner.databinding.FragmentAddBankcardBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.utils.PictureSelectorUtils
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.ScanUtils
import com.pelbedex.transportOwner.utils.UploadUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.dialog.LoadingDialog
import com.xuexiang.xutil.common.StringUtils
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus

@Page(name = "绑定银行卡")
class BankCardAddFragment : BaseFragment<FragmentAddBankcardBinding>(){
    /**
     * Created in initViews and used by the image result flow.
     */
    var loadingDialog : LoadingDialog?=null
        private set
    /**
     * Set only when analyzeImage succeeds, to the uploaded image name; while it stays null,
     * btnNext leaves bankImg out of the form.
     */
    var bankImg: String? = null

    /**
     * Chooses which bind endpoint btnNext calls; filled from the "type" argument.
     */
    @JvmField
    @AutoWired(name="type")
    var objectType: String? = null

    /**
     * idCardNo and realName come from route arguments and are sent as objNo and objName, and they
     * are put into the map even when null.
     */
    @JvmField
    @AutoWired(name="idCardNo")
    var idCardNo: String? = null
    @JvmField
    @AutoWired(name="realName")
    var realName: String? = null

    override fun getTitleBar(): TitleBar? {
        return super.getTitleBar()?.apply { s("绑定银行卡") }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddBankcardBinding {
       return FragmentAddBankcardBinding.inflate(inflater,container,false)
    }
    fun markCardAdded(added: Boolean) {
    }

    /**
     * Handles only RESULT_OK with request code 1, the code btnScan passes to the image sheet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 与选择图片时传入的请求码一致
                1 -> {
                    // 图片选择结果回调
                    val selectList = PictureSelector.obtainSelectorList(data)
                    // Every exit below dismisses the dialog: a failed upload, an analysis error
                    // and an analysis success. Any new exit path must dismiss it too.
                    loadingDialog!!.show()
                    // Only the first selected item is used, and its upload name comes from
                    // hashName applied to fileDigest of the compressed file.
                    val digest: String = Utils.fileDigest(selectList[0].compressPath)
                    val imgName: String = Utils.hashName(digest)
                    // The same imgName is uploaded under idcardType and then passed to
                    // analyzeImage, so both must agree.
                    UploadUtils.uploadFile(selectList[0].compressPath, "${ScanUtils.idcardType}/${imgName}") { result ->
                        // 处理上传结果
                        if (result) {
                            getCustomRequest().apiCall(
                                getApiService().analyzeImage(ScanUtils.idcardType,imgName,ScanUtils.bankCardType),
                                object :TipCallBack<JSONObject>(){
                                    override fun onError(e: ApiException) {
                                        super.onError(e)
                                        loadingDialog!!.dismiss()
                                    }
                                    override fun onSuccess(response: JSONObject) {
                                        bankImg = imgName
                                        val result = response.getJSONObject("analysisData")
                                        binding!!.stvBankName.I(result.getString("bank_name"))
                                        // The trim lambda strips every character at or below a
                                        // space, so leading or trailing spaces, tabs and line
                                        // breaks are removed before display.
                                        binding!!.stvCardNo.I(result.getString("bank_card_number").trim { it <= ' ' }.toString())
                                        markCardAdded(true)
                                        loadingDialog!!.dismiss()
                                    }
                                }
                            )
                        }else{
                            loadingDialog!!.dismiss()
                        }
                    }
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()

        binding!!.btnScan.singleClick {
            PictureSelectorUtils.showImageSourceSheet(getFragment(),1,1)
        }

        binding!!.btnNext.singleClick {
            val map = HashMap<String, Any?>()
            // The same trimmed value is checked here and sent below; if the check fails, a toast
            // is shown and no request is made.
            if(StringUtils.b(binding!!.stvCardNo.centerEditValue.trim { it <= ' ' }.toString())){
                XToastUtils.toast("请检查银行卡号")
                return@singleClick
            }
            map.put("accountNo",binding!!.stvCardNo.centerEditValue.trim { it <= ' ' }.toString())

            if (bankImg != null) {
                map.put("bankImg", bankImg)
            }
            // Only drivers get objType 1; the other types send no objType field.
            if(objectType.equals("drivers", ignoreCase = true)){
                map.put("objType", 1)
            }
            map.put("objNo", idCardNo)
            map.put("objName", realName)

            val tipcallBack = object : TipProgressLoadingCallBack<Boolean>(getProgressLoader()) {
                // A true reply posts refreshCard so listeners can reload their card lists, then
                // pops this page. A false reply leaves the user on this page.
                override fun onSuccess(response: Boolean?) {
                    if (response!!) {
                        // 使用 EventBus 发送刷新卡片的消息
                        EventBus.getDefault().post(MessageEvent("refreshCard", ""))
                        this@BankCardAddFragment.popToBack()
                    }
                }
            }

            // One callback serves all four endpoints, and objectType is matched ignoring case, so
            // "Team" calls addTeamBankAccount. A value that matches none of the four sends no
            // request and shows nothing.
            RequestUtils.getBodyWithForm(map){
                if(objectType.equals("agentor", ignoreCase = true)){
                    getCustomRequest().apiCall(getApiService().addAgentorBankAccount(it),tipcallBack)
                }else if(objectType.equals("team", ignoreCase = true)){
                    getCustomRequest().apiCall(getApiService().addTeamBankAccount(it),tipcallBack)
                }else if(objectType.equals("drivers", ignoreCase = true)){
                    getCustomRequest().apiCall(getApiService().addDriverBankAccount(it),tipcallBack)
                }else if(objectType.equals("broker", ignoreCase = true)){
                    getCustomRequest().apiCall(getApiService().addBrokerBankAccount(it),tipcallBack)
                }
            }
        }
    }
    override fun initViews() {
        // onActivityResult dereferences loadingDialog with !!, so this must run before any image
        // result arrives.
        loadingDialog = LoadingDialog(context)
    }

    companion object
}
