/*
 * Runs a sign-up form for registering a company as a shipper, with fields for the business licence
 * and the legal person's ID card, and submits it as one request. Every field reads from and writes
 * into the shared `shipperBean`. `buildFormItems` turns the bean into a list of `FromInfo` rows,
 * and image rows open a picker under request codes 10, 20 and 30. `onActivityResult` uploads the
 * chosen photo, reads some fields back from an image analysis call and rebuilds the form.
 * `initData` must run first, since it creates the dialog and adapter that every later callback
 * dereferences with `!!`.
 */
package com.pelbedex.transportOwner.fragment.other

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.FormAdapter
import com.pelbedex.transportOwner.adapter.entity.FromInfo
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentRecyclerviewButtonBinding
import com.pelbedex.transportOwner.entity.AddShipperBean
import com.pelbedex.transportOwner.entity.TextValueBean
import com.pelbedex.transportOwner.tenantId
import com.pelbedex.transportOwner.utils.PictureSelectorUtils
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.ScanUtils
import com.pelbedex.transportOwner.utils.UploadUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.dialog.LoadingDialog
import com.xuexiang.xutil.common.StringUtils

@Page(name = "托运人公司注册子页面")
class SignUpCompanyFragment : BaseFragment<FragmentRecyclerviewButtonBinding>() {
    /**
     * Created in `initData` and dereferenced with `!!` in `updateAdapterItems`, so it must exist
     * before any rebuild reaches the UI thread.
     */
    private var formAdapter: FormAdapter? = null
    /**
     * One list instance is cleared and refilled on each rebuild and passed to the adapter each
     * time. `submit` walks this same list to validate.
     */
    private var formItems: MutableList<FromInfo> = ArrayList()
    var loadingDialog: LoadingDialog? = null
    /**
     * Maps a dictionary value to its display text for the legal person's credential type selector.
     * It stays an empty map until `loadDic` succeeds, so the first build offers no choices.
     */
    var credentialTypes: Map<String, String>? = mutableMapOf()
    /**
     * Single source of truth for the form. Field callbacks, image analysis results and the submit
     * body all read or write this object.
     */
    var shipperBean = AddShipperBean()

    override fun initListeners() {
        super.initListeners()
        binding!!.btnNext.setText("提交信息")
        // `singleClick` wraps the button, which presumably guards `submit` against rapid repeated
        // taps.
        singleClick(binding!!.btnNext) { submit() }

        // Pull-to-refresh and load-more are both turned off because the form is built locally and
        // has no paging.
        binding!!.refreshLayout.setEnableRefresh(false)
        binding!!.refreshLayout.setEnableLoadMore(false)

    }

    /**
     * Presets fixed registration values on the bean (`custType` 1 and `businessType` 102) together
     * with the tenant. It then builds the adapter and layout before the first `refreshView`, so
     * that rebuild has a target.
     */
    override fun initData() {
        shipperBean.custType = 1
        shipperBean.tenantId = tenantId
        shipperBean.businessType = 102
        loadingDialog = LoadingDialog(requireContext())

        // 初始化表单适配器
        formAdapter = FormAdapter(getFragment())
        RecyclerViewUtils.setupVLayout(requireContext(), binding!!.recyclerView, formAdapter)

        // `loadDic` is asynchronous, so `refreshView` below builds the form right away with an
        // empty `credentialTypes`. A second build follows when the dictionary arrives.
        loadDic()
        refreshView()
    }


    /**
     * Fetches the tenant's `certificate_code` dictionary while the loading dialog is shown. On
     * error the dialog closes and `credentialTypes` keeps its previous value.
     */
    protected fun loadDic() {
        loadingDialog!!.show()
        getCustomRequest()
            .A(
                getApiService().getTenantDicTypes(
                    "certificate_code", tenantId
                ),
                object : TipCallBack<List<TextValueBean>>() {
                    public override fun onError(e: ApiException) {
                        super.onError(e)
                        loadingDialog!!.dismiss()
                    }

                    public override fun onSuccess(response: List<TextValueBean>) {
                        loadingDialog!!.dismiss()
                        // A response of two entries with values "201" and "202" gives a map of
                        // those two keys, each pointing to its text. If values repeat, the later
                        // entry wins.
                        credentialTypes = response.associate { it.value to it.text }
                        // Preselects credential type "201" once the options exist, overwriting any
                        // earlier choice. `refreshView` then shows it in the selector.
                        shipperBean.credentialType = "201"
                        refreshView()
                    }
                }
            )
    }


    fun refreshView() {
        // The list is built and handed to the adapter on the UI thread, so every change to
        // shipperBean shows only after another refreshView call.
        buildFormItems(this)
    }


    /**
     * Rebuilds every row from the current bean, so any value written into `shipperBean` appears
     * only after this runs. Style codes are checked by `submit`: style 0 rows are skipped there,
     * while styles 1, 3, 5 and 7 must not be blank. Any exception while building is printed and
     * the adapter keeps its old list.
     */
    private fun buildFormItems(fragment: SignUpCompanyFragment) {
        try {
            fragment.formItems.clear()
            // Style 0 rows carry no content and do nothing when acted on, so validation never
            // stops at them.
            fragment.formItems.add(FromInfo(0, "营业执照", null, "", "", null, null, true) {})
            fragment.formItems.add(
                FromInfo(
                    1, "营业执照", fragment.shipperBean.businessCertificatePhoto,
                    ScanUtils.idcardType, "请上传营业执照", R.mipmap.ic_car_drive,
                    null, true
                )
                {
                    // Request code 10 routes the chosen image to the business licence branch of
                    // `onActivityResult`.
                    PictureSelectorUtils.showImageSourceSheet(fragment.getFragment(), 10, 1)
                }
            )

            // This row's content is the fixed text "营业执照", so it is never blank during validation
            // and has no callback.
            fragment.formItems.add(FromInfo(7, "托运人证件类型", "营业执照", "托运人证件类型", "请上传托运人证件类型", null, null, false) {})
            fragment.formItems.add(FromInfo(7, "托运人名称", fragment.shipperBean.name, "托运人名称", "请填写托运人名称", null, 1, true) { s -> fragment.shipperBean.name = s })
            fragment.formItems.add(
                FromInfo(
                    7, "托运人证件号码", fragment.shipperBean.unifiedSocialCreditCode,
                    "统一社会信用代码", "请填写统一社会信用代码", null, 1, true
                ) { s -> fragment.shipperBean.unifiedSocialCreditCode = s }
            )

            fragment.formItems.add(
                FromInfo(
                    3, "营业期起", fragment.shipperBean.businessStartDate,
                    "", "请选择营业期起", null, null, true
                )
                { s -> fragment.shipperBean.businessStartDate = s }
            )
            fragment.formItems.add(
                FromInfo(
                    3, "营业期止", fragment.shipperBean.businessExpiryDate,
                    "", "请选择营业期止", null, null, true
                )
                { s -> fragment.shipperBean.businessExpiryDate = s }
            )
            fragment.formItems.add(FromInfo(7, "经营地址", fragment.shipperBean.addressDetail, "经营地址", "请填写经营地址", null, 1, true) { s -> fragment.shipperBean.addressDetail = s })


            fragment.formItems.add(FromInfo(0, "企业法人身份证照片", null, "", "", null, null, true) {})


            fragment.formItems.add(
                FromInfo(
                    1, "身份证头像面", fragment.shipperBean.idCardNoFront,
                    ScanUtils.idcardType, "请上传身份证头像面", R.mipmap.ic_car_drive,
                    null, true
                )
                {
                    // Request code 20 routes the chosen image to the ID front branch, which also
                    // fills in the legal person's name and ID number.
                    PictureSelectorUtils.showImageSourceSheet(fragment.getFragment(), 20, 1)
                }
            )

            fragment.formItems.add(
                FromInfo(
                    1, "身份证国徽面", fragment.shipperBean.idCardNoBack,
                    ScanUtils.idcardType, "请上传身份证国徽面", R.mipmap.ic_car_drive,
                    null, true
                )
                {
                    // Request code 30 routes the chosen image to the ID back branch, which only
                    // uploads.
                    PictureSelectorUtils.showImageSourceSheet(fragment.getFragment(), 30, 1)
                }
            )

            // Options come from `credentialTypes` as loaded by `loadDic`. The chosen value is
            // written straight into the bean.
            fragment.formItems.add(
                FromInfo(
                    5, "法人证件类型", fragment.shipperBean.credentialType,
                    fragment.credentialTypes, "请上传托运人证件类型", null,
                    null, true
                )
                { s -> fragment.shipperBean.credentialType = s!! }
            )
            fragment.formItems.add(
                FromInfo(
                    7, "企业法人名称", fragment.shipperBean.legalPerson,
                    "企业法人名称", "请上传企业法人名称", null, 1, true
                ) {
                    s -> fragment.shipperBean.legalPerson = s
                }
            )
            fragment.formItems.add(
                FromInfo(
                    7, "法人证件号码", fragment.shipperBean.idCardNo,
                    "法人证件号码", "请上传法人证件号码", null, 1, true
                ) {
                    s -> fragment.shipperBean.idCardNo = s
                }
            )
            fragment.formItems.add(
                FromInfo(
                    7, "法人联系方式", fragment.shipperBean.legalPhone,
                    "法人联系方式", "请上传托法人联系方式", null, 3, true
                ) {
                    s -> fragment.shipperBean.legalPhone = s
                }
            )

            // Posts the adapter update to the UI thread because the rebuild may be triggered from
            // network or upload callbacks.
            requireActivity().runOnUiThread {
                updateAdapterItems(fragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateAdapterItems(fragment: SignUpCompanyFragment) {
        fragment.formAdapter!!.refresh(fragment.formItems)
    }


    /**
     * Called only after `addShipper` succeeds. The fragment leaves via `popToBack` only when the
     * user confirms the dialog.
     */
    private fun success() {
        loadingDialog!!.dismiss()
        Utils.showConfirmDialog(context, "工作人员将会在几个工作日之内联系您") {
            popToBack()
        }
    }

    /**
     * Stops at the first row in list order whose content is blank and shows that row's own `toast`
     * text. With the ID front still missing, for example, the user sees "请上传身份证头像面" even if later
     * fields are also empty.
     */
    fun submit() {
        for (info in formItems) {
            when (info.style) {
                1, 3, 5, 7 -> {
                    if (StringUtils.b(info.content)) {
                        XToastUtils.showWarningToast(info.toast!!)
                        return
                    }
                }
            }
        }

        // Sends the whole bean as one JSON body once every checked row has content. The bean is
        // serialised as it stands, including the preset type, tenant and stored photo names.
        getCustomRequest()
            .A(
                getApiService().addShipper(RequestUtils.toJsonRequestBody(
                    JSON.toJSON(shipperBean) as JSONObject
                )), object : TipCallBack<Boolean>() {
                    public override fun onError(e: ApiException) {
                        super.onError(e)
                        loadingDialog!!.dismiss()
                    }

                    public override fun onSuccess(response: Boolean?) {
                        success()
                    }
                }
            )
    }

    /**
     * Handles only `RESULT_OK` results, so a cancelled picker leaves the bean and the form
     * untouched. Each branch uses the first selected item's compressed path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10 -> {
                    loadingDialog!!.show()
                    val selectedData: List<LocalMedia> = PictureSelector.obtainSelectorList(data)
                    // The upload name comes from a digest of the file's contents, so picking the
                    // same image twice gives the same name. That name is what the bean stores and
                    // what the analysis call is given.
                    val fileName = Utils.hashName(Utils.fileDigest(selectedData[0].compressPath))
                    UploadUtils
                        .uploadFile(
                            selectedData[0].compressPath,
                            ScanUtils.idcardType + "/" + fileName
                        )
                    { b: Boolean ->
                            if (b) {
                                // The photo name is stored before analysis starts, so it is kept
                                // even if analysis fails. The error callback still rebuilds the
                                // form to show it.
                                shipperBean.businessCertificatePhoto = fileName
                                getCustomRequest()
                                    .A(
                                        getApiService().analyzeImage(
                                            ScanUtils.idcardType,
                                            fileName, ScanUtils.businessCertificateType
                                        ), object : TipCallBack<JSONObject>() {
                                            public override fun onError(e: ApiException) {
                                                super.onError(e)
                                                loadingDialog!!.dismiss()
                                                refreshView()
                                            }

                                            public override fun onSuccess(response: JSONObject) {
                                                loadingDialog!!.dismiss()
                                                // Fields are copied one by one. If a read throws
                                                // partway, assignments made before it stay and the
                                                // rest keep their old values. The form is still
                                                // rebuilt either way.
                                                val data = response.getJSONObject("analysisData")
                                                try {
                                                    shipperBean.name = data.getString("companyname")
                                                    shipperBean.unifiedSocialCreditCode = data.getString("code")
                                                    // The raw date strings go through `Utils.formatDate`
                                                    // before being stored in the bean.
                                                    shipperBean.businessStartDate = Utils.formatDate(data.getString("date"))
                                                    shipperBean.businessExpiryDate = Utils.formatDate(data.getString("expire"))
                                                    shipperBean.addressDetail = data.getString("addr")
                                                } catch (e: Exception) {
                                                }

                                                refreshView()
                                            }
                                        }
                                    )
                            } else {
                                // A failed upload closes the dialog without a rebuild, and the
                                // bean keeps any earlier photo name.
                                loadingDialog!!.dismiss()
                            }
                        }
                }

                20 -> {
                    loadingDialog!!.show()
                    val selectedData: List<LocalMedia> = PictureSelector.obtainSelectorList(data)
                    val fileName = Utils.hashName(Utils.fileDigest(selectedData[0].compressPath))
                    UploadUtils
                        .uploadFile(
                            selectedData[0].compressPath,
                            ScanUtils.idcardType + "/" + fileName
                        )
                    {
                            b ->
                            if (b) {
                                // The front image name is stored before analysis, just as in the
                                // licence branch.
                                shipperBean.idCardNoFront = fileName
                                getCustomRequest()
                                    .A(
                                        getApiService().analyzeImage(
                                            ScanUtils.idcardType,
                                            fileName, ScanUtils.idCardFrontType
                                        ), object : TipCallBack<JSONObject>() {
                                            public override fun onError(e: ApiException) {
                                                super.onError(e)
                                                loadingDialog!!.dismiss()
                                                refreshView()
                                            }

                                            public override fun onSuccess(response: JSONObject) {
                                                loadingDialog!!.dismiss()
                                                // Only the card number and name are taken from the
                                                // front-side analysis. The credential type is left
                                                // as chosen in the selector.
                                                val data = response.getJSONObject("analysisData")

                                                try {
                                                    shipperBean.idCardNo = data.getString("card")
                                                    shipperBean.legalPerson = data.getString("name")
                                                } catch (e: Exception) {
                                                }

                                                refreshView()
                                            }
                                        }
                                    )
                            } else {
                                loadingDialog!!.dismiss()
                            }
                        }
                }

                30 -> {
                    loadingDialog!!.show()
                    val selectedData: List<LocalMedia> = PictureSelector.obtainSelectorList(data)
                    val fileName = Utils.hashName(Utils.fileDigest(selectedData[0].compressPath))
                    UploadUtils
                        .uploadFile(
                            selectedData[0].compressPath,
                            ScanUtils.idcardType + "/" + fileName
                        ) { b: Boolean ->
                            // The back side is uploaded but not analysed; its name is kept only
                            // when the upload succeeded, and the form is rebuilt either way.
                            if (b) shipperBean.idCardNoBack = fileName
                            refreshView()
                            if (b) {
                                loadingDialog!!.dismiss()
                            } else {
                                // Unlike the other two branches, a failed upload here shows a
                                // toast as well as closing the dialog.
                                XToastUtils.toast("上传失败")
                                loadingDialog!!.dismiss()
                            }
                        }
                }
            }
        }
    }

    /**
     * Returning null means this page supplies no title bar through the base class.
     */
    override fun getTitleBar(): TitleBar? {
        return null
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): FragmentRecyclerviewButtonBinding {
        // Passes false for attach so the base fragment decides where the inflated view is added.
        return FragmentRecyclerviewButtonBinding.inflate(inflater, group, false)
    }
}
