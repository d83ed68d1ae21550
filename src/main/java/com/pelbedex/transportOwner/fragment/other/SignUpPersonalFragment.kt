/*
 * Collects a personal shipper's registration details in a RecyclerView form and submits them.
 * initViews fills fixed shipper fields, builds the form and loads credential types from the
 * backend; that load sets a default credential type and rebuilds the form. Form item callbacks
 * write user input straight into the shared shipper object, and image picks come back through
 * onActivityResult, which uploads the file, stores its hashed name on shipper and, for the front
 * side, copies the recognized name and ID number. Every change ends in refreshView, which rebuilds
 * all items from shipper, and submit checks the items before sending shipper as JSON.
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

@Page(name = "托运人个人子页面")
class SignUpPersonalFragment : BaseFragment<FragmentRecyclerviewButtonBinding?>() {
    /**
     * Created in initViews, so every method that calls it with !! relies on initViews having run
     * first; one dialog is shared by the credential load, both uploads and submit, and each of
     * their callbacks dismisses it.
     */
    var loadingDialog: LoadingDialog? = null
        private set
    private var formAdapter: FormAdapter? = null

    // 证件类型选项，由后台加载
    private var credentialOptions: Map<String?, String?>? = LinkedHashMap<String?, String?>()
    /**
     * Form items read their initial values from this object and their callbacks write back into
     * it; submit serializes the whole object, so it is the only place entered data is kept.
     */
    val shipper: AddShipperBean = AddShipperBean()

    /**
     * Cleared and refilled on every build; submit walks it in list order, so the first failing
     * item in this order is the one reported.
     */
    private val formItems: MutableList<FromInfo?> = ArrayList<FromInfo?>()

    /**
     * 构建表单项
     */
    private fun buildFormItems(fragment: SignUpPersonalFragment) {
        // An exception anywhere in the build is only printed; the adapter refresh is then skipped
        // and the previously shown items stay on screen.
        try {
            // Clearing first keeps repeated refreshes from appending a second copy of every item.
            fragment.formItems!!.clear()

            // 标题
            fragment.formItems!!.add(
                FromInfo(
                    0, "托运人身份证照片", null, "",
                    "", null, null, true
                )
                {}
            )
            // 身份证正反照上传
            fragment.formItems!!.add(
                FromInfo(
                    1, "身份证头像面", fragment.shipper!!.idCardNoFront, ScanUtils.idcardType,
                    "请上传身份证头像面", R.mipmap.ic_car_drive, null, true
                ) { PictureSelectorUtils.showImageSourceSheet(fragment.getFragment(), 10, 1) }
            )
            // The request codes 10 and 20 passed to the picker are matched in onActivityResult,
            // where 10 stores the front image name and 20 stores the back.
            fragment.formItems!!.add(
                FromInfo(
                    1, "身份证国徽面", fragment.shipper!!.idCardNoBack, ScanUtils.idcardType,
                    "请上传身份证国徽面", R.mipmap.ic_car_drive, null, true
                ) { PictureSelectorUtils.showImageSourceSheet(fragment.getFragment(), 20, 1) }
            )

            // 法人证件类型单选
            fragment.formItems!!.add(
                FromInfo(
                    5,
                    "法人证件类型",
                    fragment.shipper!!.credentialType,
                    fragment.credentialOptions,
                    "请上传托运人证件类型",
                    null,
                    null,
                    true
                )
                {
                    // The selected value is asserted non-null here, so a null selection throws
                    // inside this callback.
                    fragment.shipper!!.credentialType = it!!
                }
            )
            // Each text field's callback copies the typed text into shipper as it changes, so
            // submit never has to read values back from the views.
            fragment.formItems!!.add(
                FromInfo(
                    7,
                    "托运人名称",
                    fragment.shipper!!.legalPerson,
                    "托运人名称",
                    "请上传托运人名称",
                    null,
                    1,
                    true
                ) { fragment.shipper!!.legalPerson = it }
            )

            // 托运人证件号码
            fragment.formItems!!.add(
                FromInfo(
                    7,
                    "托运人证件号码",
                    fragment.shipper!!.idCardNo,
                    "托运人证件号码",
                    "请上传托运人证件号码",
                    null,
                    1,
                    true
                ) { fragment.shipper!!.idCardNo = it }
            )
            fragment.formItems!!.add(
                FromInfo(
                    7,
                    "托运人联系方式",
                    fragment.shipper!!.legalPhone,
                    "托运人联系方式",
                    "请上传托托运人联系方式",
                    null,
                    3,
                    true
                ) { fragment.shipper!!.legalPhone = it }
            )
            // RecyclerView adapters must be updated on the UI thread, where refreshView runs this
            // method.
            fragment.requireActivity().runOnUiThread { updateAdapter(fragment) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The whole list is handed over on each call, replacing what the adapter showed before.
     */
    private fun updateAdapter(fragment: SignUpPersonalFragment) {
        // 更新适配器数据
        fragment.formAdapter!!.refresh(fragment.formItems)
    }

    /**
     * 显示成功提示
     */
    private fun showSuccessTip() {
        // The dialog opened by submit is still showing at this point, so it is closed before the
        // tip appears.
        loadingDialog!!.dismiss()
        Utils.showTipDialog(
            context,
            "工作人员将会在几个工作日之内联系您"
        ) {
            // The page is left only after the user closes the tip.
            this.popToBack()
        }
    }

    /**
     * 提交信息
     */
    fun submit() {
        //校验必填项
        for (i in formItems!!.indices) {
            val item: FromInfo = formItems!![i]!!
            // Only styles 1, 3, 5 and 7 are checked, so the style 0 title never blocks submission;
            // with the items as built, the front image is checked before the back image and the
            // text fields.
            if (item.style == 1 || item.style == 3 || item.style == 5 || item.style == 7) {
                // When StringUtils.b reports true for an item's content, that item's toast is
                // shown and submit returns without sending anything.
                if (StringUtils.b(item.content)) {
                    XToastUtils.showWarningToast(item.toast!!)
                    return
                }
            }
        }

        // Shown only after every check has passed, so a failed check never leaves a dialog open.
        loadingDialog!!.show()

        // 直接提交
        val request = getCustomRequest()
        val service = getApiService()
        // The JSON carries every shipper field, including custType and tenantId set in initViews.
        val jsonObject: JSONObject = JSON.toJSON(shipper) as JSONObject

        request.A(
            service.addShipper(
                RequestUtils.toJsonRequestBody(jsonObject)
            ),
            object : TipCallBack<Boolean?>() {
                // On failure only the dialog is closed; the user stays on the page with all
                // entered data kept in shipper.
                override fun onError(e: ApiException) {
                    super.onError(e)
                    loadingDialog!!.dismiss()
                }

                // The Boolean payload is not inspected; any successful response leads to the tip
                // and the page exit.
                override fun onSuccess(b: Boolean?) {
                    showSuccessTip()
                }
            }
        )
    }


    /**
     * 从后台加载所有可选的证件类型，并设置到表单中
     */
    protected fun loadCredentialTypes() {
        loadingDialog!!.show()
        getCustomRequest().A(
            getApiService().getTenantDicTypes(
                "certificate_code",
                tenantId
            ),
            object : TipCallBack<List<TextValueBean>>() {
                override fun onError(e: ApiException) {
                    super.onError(e)
                    loadingDialog!!.dismiss()
                }

                // Each option becomes value to text, so an entry with value "201" is stored under
                // key "201"; Kotlin's associate keeps response order, and a repeated value keeps
                // the later text.
                override fun onSuccess(response: List<TextValueBean>) {
                    loadingDialog!!.dismiss()
                    val map: Map<String?, String?> =
                        response.associate { it -> Pair(it.value, it.text) }
                    setCredentialOptions(map)
                    // Set on every successful load, so this replaces any credential type chosen
                    // earlier before the form is rebuilt with the new options.
                    shipper!!.credentialType =
                        "201"
                    refreshView()
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks change nothing.
        if (resultCode == Activity.RESULT_OK) {
            // Front side: upload the image, then run recognition on it to fill the name and ID
            // number.
            if (requestCode == 10) {
                loadingDialog!!.show()
                val selectList: ArrayList<LocalMedia> =
                    PictureSelector.obtainSelectorList(data)
                val path: String = selectList.get(0).getCompressPath()
                // The name is derived from a digest of the file's contents, so the same image
                // always gets the same name; it is uploaded under the idcardType folder, as in
                // idcardType + "/" + name.
                val name = Utils.hashName(Utils.fileDigest(path))
                UploadUtils.uploadFile(
                    selectList.get(0).getCompressPath(), ScanUtils.idcardType + "/" + name
                ) { isSuccess: Boolean ->
                    if (isSuccess) {
                        // Stored before recognition starts, so the image stays attached even if
                        // recognition fails.
                        shipper!!.idCardNoFront = name
                        getCustomRequest().A(
                            getApiService().analyzeImage(
                                ScanUtils.idcardType,
                                name,
                                ScanUtils.idCardFrontType
                            ),
                            object : TipCallBack<JSONObject>() {
                                override fun onError(e: ApiException) {
                                    super.onError(e)
                                    loadingDialog!!.dismiss()
                                    // Refreshing on error still shows the uploaded front image,
                                    // with the name and ID number left as they were.
                                    refreshView()
                                }

                                override fun onSuccess(analyze: JSONObject) {
                                    loadingDialog!!.dismiss()
                                    val jsonObject = analyze.getJSONObject(
                                        "analysisData"
                                    )
                                    // Any exception while reading the result is swallowed; because
                                    // idCardNo is read first, a failure there also leaves
                                    // legalPerson unchanged.
                                    try {
                                        shipper!!.idCardNo = jsonObject.getString(
                                            "card"
                                        )
                                        shipper!!.legalPerson =
                                            jsonObject.getString("name")
                                    } catch (ignored: Exception) {
                                        // 识别结果不完整时忽略
                                    }
                                    refreshView()
                                }
                            })
                    } else {
                        // A failed front upload only closes the dialog: no toast is shown and
                        // shipper keeps its previous image name.
                        loadingDialog!!.dismiss()
                    }
                }
            } else if (requestCode == 20) {
                loadingDialog!!.show()
                val selectList: ArrayList<LocalMedia> =
                    PictureSelector.obtainSelectorList(data)
                val name = Utils.hashName(Utils.fileDigest(selectList.get(0).getCompressPath()))
                UploadUtils.uploadFile(
                    selectList.get(0).getCompressPath(), ScanUtils.idcardType + "/" + name
                ) { isSuccess: Boolean ->
                    if (isSuccess) shipper!!.idCardNoBack = name
                    // Runs for both outcomes; after a failure shipper is unchanged, so the form
                    // simply redraws its earlier values.
                    refreshView()
                    if (isSuccess) {
                        loadingDialog!!.dismiss()
                    } else {
                        XToastUtils.toast("上传失败")
                        loadingDialog!!.dismiss()
                    }
                }
            }
        }
    }

    fun refreshView() {
        // The form list is rebuilt on the main thread, where the adapter and submit read it, so
        // every refresh redraws all items from the current shipper values.
        buildFormItems(this)
    }

    /**
     * Only swaps the map; the form shows the new options after the next refreshView.
     */
    fun setCredentialOptions(credentialOptions: Map<String?, String?>?) {
        this.credentialOptions = credentialOptions
    }

    override fun initListeners() {
        super.initListeners()
        binding!!.btnNext.setText("提交信息")
        // The button's only job is submit, which runs its field checks before any request is sent.
        binding!!.btnNext.singleClick {
            submit()
        }
        // Pull-to-refresh and load-more are turned off because the list is a fixed form rebuilt
        // only through refreshView.
        binding!!.refreshLayout.setEnableRefresh(false)
        binding!!.refreshLayout.setEnableLoadMore(false)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecyclerviewButtonBinding {
        return FragmentRecyclerviewButtonBinding.inflate(
            inflater,
            container,
            false
        )
    }

    /**
     * The order matters here: custType and tenantId go onto shipper first, and loadingDialog and
     * formAdapter must exist before refreshView and loadCredentialTypes use them through !!.
     */
    override fun initViews() {
        shipper!!.custType = 2
        shipper!!.tenantId = tenantId
        loadingDialog = LoadingDialog(requireContext())
        formAdapter = FormAdapter(getFragment())
        RecyclerViewUtils.setupVLayout(
            requireContext(),
            binding!!.recyclerView,
            formAdapter
        )
        // 初始化表单数据
        refreshView()
        // 从后台获取证件类型并刷新表单
        loadCredentialTypes()
    }

    override fun getTitleBar(): TitleBar? {
        return null
    }
}
