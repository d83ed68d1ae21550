/*
 * Collects a driver-with-truck photo for a Truck and submits the truck to the server. initData
 * puts an empty truck in place of a missing one, then refreshView rebuilds the single form item
 * and posts an adapter refresh. Tapping the item opens a picker whose result comes back to
 * onActivityResult, which uploads the photo, stores its hashed name on the truck and refreshes
 * again. validateAndSubmit checks the required items before submitTruck sends the truck as JSON,
 * and a success response closes the page through notifySubmitSuccess.
 */
package com.pelbedex.transportOwner.fragment.user

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.FormAdapter
import com.pelbedex.transportOwner.adapter.entity.FromInfo
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipProgressLoadingCallBack
import com.pelbedex.transportOwner.databinding.FragmentCarVerifyInfoBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.Truck
import com.pelbedex.transportOwner.utils.PictureSelectorUtils
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.ScanUtils
import com.pelbedex.transportOwner.utils.UploadUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.dialog.LoadingDialog
import com.xuexiang.xutil.common.StringUtils
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.JvmField

@Page(name = "车辆人车照")
class CarRelTruckAddFragment : BaseFragment<FragmentCarVerifyInfoBinding>(){
    @AutoWired
    @JvmField
    var truck : Truck?=null
    private var loadingDialog: LoadingDialog? = null
    private var formAdapter: FormAdapter? =null
    /**
     * Rebuilt from scratch by buildFormItems on each refreshView, and read by validateAndSubmit.
     */
    private val formItems = mutableListOf<FromInfo>()

    override fun getTitleBar(): TitleBar {
        val titleBar = super.getTitleBar()
        titleBar!!.setTitle("人车合照")
        return titleBar
    }

    /**
     * Items with style 1, 3, 5 or 7 are required: the first one with empty content shows its toast
     * and returns, so nothing is submitted, while a null style counts as optional.
     */
    fun validateAndSubmit() {
        for (formItem in formItems) {
            val style = formItem.style

            if (style!=null&& (style == 1 || style == 3
                        || style == 5 || style == 7)) {
                if (StringUtils.b(formItem.content)) {
                    XToastUtils.showWarningToast(formItem.toast!!)
                    return // 终止校验
                }
            }
        }
        submitTruck()
    }

    /**
     * The whole truck, including driverTruckPhoto, is converted to a JSONObject and sent as the
     * request body of insertTruckTeam; only a success response reaches notifySubmitSuccess.
     */
    fun submitTruck():Unit{
        val tipProgressLoadingCallBack = object : TipProgressLoadingCallBack<Boolean>(getProgressLoader()) {
            override fun onSuccess(response: Boolean?) {
                notifySubmitSuccess(this@CarRelTruckAddFragment)
            }
        }
        getCustomRequest().A(getApiService().insertTruckTeam(
            RequestUtils.toJsonRequestBody(JSON.toJSON(truck) as JSONObject))
            , tipProgressLoadingCallBack)
    }

    /**
     * loadingDialog is created in initData, so this must not run before it. The page closes, then
     * a "truckAddSuccess" MessageEvent is posted to EventBus.
     */
    private fun onSubmitSuccess() {
        loadingDialog!!.dismiss()
        XToastUtils.toast("提交成功")
        popToBack()
        EventBus.getDefault().post(MessageEvent("truckAddSuccess", ""))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCarVerifyInfoBinding {
        return FragmentCarVerifyInfoBinding.inflate(inflater, container, false)
    }

    override fun initListeners() {
        super.initListeners()
        formAdapter = FormAdapter(getFragment())
        RecyclerViewUtils.setupVLayout(requireContext(),binding!!.recyclerView,formAdapter!!)
        binding!!.btnNext.singleClick { validateAndSubmit() }
    }

    override fun initData() {
        // Without an injected truck an empty Truck is used, so the !! accesses below and in
        // buildFormItems do not throw.
        if (truck == null) {
            truck = Truck()
        }
        loadingDialog = LoadingDialog(requireContext())
        binding!!.tvPlateNumber.text = truck!!.plateNumber
        refreshView()
    }

    fun refreshView(){
        binding!!.tvPlateNumber.text = truck!!.plateNumber
        // A checkFlag of 2 hides the submit button and makes the form item read-only; any other
        // value leaves editing on.
        val canEdit = truck!!.checkFlag != 2
        if (!canEdit) {
            binding!!.btnNext.visibility = View.GONE
        }
        // Items are built here on the UI thread; buildFormItems refreshes the adapter through
        // runOnUiThread.
        buildFormItems(this, canEdit)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // 40 is the request code passed to showImageSourceSheet in buildFormItems.
                40 -> {
                    loadingDialog!!.show()
                    val localMedia: List<LocalMedia> = PictureSelector.obtainSelectorList(data)
                    // Only the first selected item is used; the upload name is hashName of its
                    // compressed file's digest, and the object path is ScanUtils.truckType, a
                    // slash, then that name.
                    val md5 = Utils.fileDigest(localMedia[0].compressPath)
                    val fileName = Utils.hashName(md5)
                    UploadUtils.uploadFile(localMedia[0].compressPath, ScanUtils.truckType +"/"+fileName) { success: Boolean ->
                        if (success) {
                            // Only the bare fileName is stored, without the ScanUtils.truckType
                            // prefix, and refreshView then rebuilds the item with it as content.
                            truck!!.driverTruckPhoto = fileName
                            refreshView()
                            loadingDialog!!.dismiss()
                        } else {
                            XToastUtils.toast("上传失败")
                            loadingDialog!!.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null until initData has run.
     */
    fun getLoadingDialog(): LoadingDialog? {
        return loadingDialog
    }

    companion object {
         /**
          * Lets the submit callback reach the private onSubmitSuccess.
          */
         fun notifySubmitSuccess(fragment: CarRelTruckAddFragment) {
            fragment.onSubmitSuccess()
        }

        /**
         * The list holds one item whose content is driverTruckPhoto, and tapping it opens the
         * image source sheet with request code 40. An exception thrown while building is printed
         * and swallowed, and then no adapter refresh is posted.
         */
        private fun buildFormItems(fragment: CarRelTruckAddFragment, canEdit: Boolean){
            try{
                fragment.formItems.clear()
                fragment.formItems.add(
                    FromInfo(1, "人车合照", fragment.truck!!.driverTruckPhoto,ScanUtils.truckType,
                        "请上传人车合照",  R.mipmap.ic_people_verify,null,canEdit
                    ) {
                        PictureSelectorUtils.showImageSourceSheet(fragment.getFragment(), 40,1)
                    })
                fragment.requireActivity().runOnUiThread { refreshAdapter(fragment) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun refreshAdapter(fragment: CarRelTruckAddFragment) {
            // formAdapter is assigned only in initListeners, so the !! throws if this runs before
            // it.
            fragment.formAdapter!!.refresh(fragment.formItems)
        }
    }
}
